/*
 * Keeps the coach profile header in step with two streams from CoachDetailBus: one delivers the
 * coach profile, the other the member ids of connected coaches. Each subscriber stores what it
 * receives on the presenter and then redraws, so the latest profile and id list are state shared
 * by updateView and updateConnectedState. The subscribers call into view, so a view must be set
 * before they fire. updateView draws nothing until a profile has arrived. Both bus subscriptions
 * are gathered in one CompositeSubscription.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.profileheader.presenter;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus;

import java.util.ArrayList;

public final class CoachProfileHeaderPresenter {
    public CoachDetailBus coachDetailsBus;
    public View view;
    public CoachProfile coachProfile;
    /**
     * Starts empty, so the coach shows as not connected until the id list arrives; each delivery
     * replaces the list rather than merging into it.
     */
    public ArrayList<Long> connectedCoachIds = new ArrayList<>();
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public final void updateView() {
        // Nothing to show until the coach profile has been received from the bus
        if (coachProfile != null) {
            updateProfilePicture();
            // Joins the first and last name with one space, e.g. "A" and "B" give "A B".
            view.setCoachName(coachProfile.firstName + ' ' + coachProfile.lastName);
            view.setGender(coachProfile.gender);
            view.setCoachProfession(coachProfile.jobTitle);
            updateConnectedState();
        }
    }

    private final void updateProfilePicture() {
        // Falls back to an empty image id when thumbId is null or empty, so the view always
        // receives a non-null string.
        String profilePicture = "";
        CharSequence avatar = coachProfile.thumbId;
        if (avatar != null && avatar.length() != 0) {
            profilePicture = coachProfile.thumbId;
        }
        view.setCoachProfilePicture(profilePicture);
    }

    final void updateConnectedState() {
        // Shows the checkmark only when this coach's memberId is in the latest id list, and hides
        // it otherwise, so a checkmark from an earlier list is cleared.
        if (connectedCoachIds.contains(coachProfile.memberId)) {
            showConnectedState();
            return;
        }
        showDisconnectedState();
    }

    private final void showConnectedState() {
        view.showConnected();
    }

    private final void showDisconnectedState() {
        view.hideConnected();
    }

    /**
     * Bus callback for the profile stream: it casts the delivered object to CoachProfile, stores
     * it as the current profile and redraws the whole header.
     */
    public static final class CoachDetailsSubscriber<T> implements rx.functions.Action1 {
        final CoachProfileHeaderPresenter presenter;

        public CoachDetailsSubscriber(CoachProfileHeaderPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(Object o) {
            presenter.coachProfile = (CoachProfile) o;
            presenter.updateView();
        }
    }

    /**
     * Bus callback for the connected-coaches stream: it swaps in the new id list and refreshes
     * only the checkmark. It reads coachProfile, so a profile must already have been received.
     */
    public static final class ConnectedIdsSubscriber<T> implements rx.functions.Action1 {
        final CoachProfileHeaderPresenter presenter;

        public ConnectedIdsSubscriber(CoachProfileHeaderPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(Object o) {
            presenter.connectedCoachIds = (ArrayList) o;
            presenter.updateConnectedState();
        }
    }

    /**
     * The rendering surface the presenter drives; each setter receives values the presenter has
     * already prepared.
     */
    public interface View {
        void showConnected();

        void hideConnected();

        void setCoachName(String name);

        void setCoachProfession(String profession);

        void setCoachProfilePicture(String imageId);

        void setGender(Gender gender);
    }
}
