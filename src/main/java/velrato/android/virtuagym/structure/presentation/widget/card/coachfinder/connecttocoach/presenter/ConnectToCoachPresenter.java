/*
 * Holds the state and logic for a card that connects the user to, or disconnects the user from,
 * one coach. The current coach profile and the list of connected coach ids live here, and the
 * separate Action and Func classes read and write them through the static accessors.
 * connectToCoach and disconnectFromCoach issue API calls whose results are replaced by the club
 * member row. updatePictures fills in both avatars, and updateCardState chooses among the connect,
 * connected and cannot-connect renderings, so view and resourceRetriever must be set before it
 * runs.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.clubmembercoaches.client.ClubMemberCoachesApi;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberQuery;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.club.member.ClubMemberRow;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus;

import java.util.ArrayList;

import rx.Single;

/**
 * Presenter for the connect to coach card.
 */
public final class ConnectToCoachPresenter {

    public static final Companion Companion = new Companion((byte) 0);

    public ProfileHelper userDetails;
    public ClubMemberCoachesApi clubMemberCoachesRequester;
    public CoachDetailBus coachDetailsBus;
    public ClubMemberQuery clubMemberStorage;
    public ResourceProvider resourceRetriever;
    public ClubFeatures primaryClub;
    public AnalyticsTracker analytics;
    public ConnectToCoachView view;
    /**
     * Null until a profile is loaded. While it is null, updatePictures does nothing and
     * updateCardState shows the cannot-connect state.
     */
    public CoachProfile coachProfile;

    /**
     * Member ids of the coaches the user is connected to. The whole list is replaced when a list
     * is loaded or a disconnect finishes, and a connect appends to it.
     */
    public ArrayList<Long> connectedCoachIds;

    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public ConnectToCoachPresenter() {
        // Starts empty rather than null, so the isEmpty check in updateCardState works before any
        // load.
        connectedCoachIds = new ArrayList<>();
    }

    public static CoachProfile getCoachProfile(ConnectToCoachPresenter presenter) {
        return presenter.coachProfile;
    }

    public static void setCoachProfile(ConnectToCoachPresenter presenter, CoachProfile coachProfile) {
        presenter.coachProfile = coachProfile;
    }

    public static void setConnectedCoachIds(ConnectToCoachPresenter presenter, ArrayList<Long> connectedCoachIds) {
        presenter.connectedCoachIds = connectedCoachIds;
    }

    public static ArrayList<Long> getConnectedCoachIds(ConnectToCoachPresenter presenter) {
        return presenter.connectedCoachIds;
    }

    public static ConnectToCoachView getView(ConnectToCoachPresenter presenter) {
        return presenter.view;
    }

    public AnalyticsTracker getAnalytics() {
        return analytics;
    }

    public CoachDetailBus getCoachDetailsBus() {
        return coachDetailsBus;
    }

    /**
     * Passes the club and member ids from the club member row and the coach's member id to the
     * API, in that order.
     */
    public static Single connectToCoach(ConnectToCoachPresenter presenter, CoachProfile coachProfile, ClubMemberRow clubMember) {
        // Whatever the API emits is mapped to the given club member row, so the next step receives
        // the row rather than the API response.
        return presenter.clubMemberCoachesRequester.fetchClubMemberCoaches(clubMember.clubId, clubMember.memberId, coachProfile.memberId)
                .map(new ClubMemberConstantFunc(clubMember));
    }

    /**
     * Uses the same argument order as connectToCoach but calls the alternate endpoint. The result
     * is likewise replaced by the club member row.
     */
    public static Single disconnectFromCoach(ConnectToCoachPresenter presenter, CoachProfile coachProfile, ClubMemberRow clubMember) {
        return presenter.clubMemberCoachesRequester.fetchClubMemberCoachesAlt(clubMember.clubId, clubMember.memberId, coachProfile.memberId)
                .map(new ClubMemberConstantFunc(clubMember));
    }

    public static void updatePictures(ConnectToCoachPresenter presenter) {
        if (presenter.coachProfile == null) {
            return;
        }

        // Pictures are set only when the view reports that it has a card to draw on.
        if (!presenter.view.hasCard()) {
            return;
        }

        // The user's own avatar comes from ProfileHelper's static getter, not from the coach
        // profile.
        String ownPhotoUrl = ProfileHelper.getAvatarUrl();
        presenter.view.setUserProfilePicture(ownPhotoUrl);

        // A missing thumbnail id is passed to the view as an empty string rather than null.
        String coachPhotoUrl = presenter.coachProfile.thumbId != null ? presenter.coachProfile.thumbId : "";
        presenter.view.setCoachProfilePicture(coachPhotoUrl);
    }

    /**
     * Chooses the card rendering from the coach profile and the connected ids. An empty list shows
     * the connect prompt, and a list containing this coach shows the connected state with a
     * disconnect action. Any other list, for example ids [7] when the coach's member id is 12,
     * shows the cannot-connect state.
     */
    public static void updateCardState(ConnectToCoachPresenter presenter) {
        // With no profile loaded there is no coach to connect to, so the cannot-connect rendering
        // is used.
        if (presenter.coachProfile == null) {
            presenter.showCannotConnectState();
            return;
        }

        if (presenter.connectedCoachIds.isEmpty()) {
            presenter.view.setCardTitle(presenter.resourceRetriever.getString(R.string.connect_to_coach_card_title_connect));
            presenter.view.setCardExplanation(presenter.resourceRetriever.getString(R.string.connect_to_coach_explanation_connect));
            presenter.view.setBottomActionTitleAndListener(presenter.resourceRetriever.getString(R.string.connect_to_coach_card_connect));
            presenter.view.showConnectAction();
            presenter.view.showExplanationOnly();
            presenter.view.hideActions();
        } else if (presenter.connectedCoachIds.contains(presenter.coachProfile.memberId)) {
            presenter.view.setCardTitle(presenter.resourceRetriever.getString(R.string.connect_to_coach_card_title_connected));
            presenter.view.setCardExplanation(presenter.resourceRetriever.getString(R.string.connect_to_coach_explanation_connected));
            presenter.view.setBottomActionTitleAndListener(presenter.resourceRetriever.getString(R.string.disconnect));

            presenter.view.showDisconnectAction();
            presenter.view.showConnectedActions();
            presenter.view.hideBottomAction();
        } else {
            // Connected to another coach, so this coach cannot be connected
            presenter.showCannotConnectState();
        }
    }

    /**
     * Shows the connect title with the cannot-connect explanation, hides the actions and dims both
     * profile pictures to 60 percent opacity.
     */
    private void showCannotConnectState() {
        view.setCardTitle(resourceRetriever.getString(R.string.connect_to_coach_card_title_connect));
        view.setCardExplanation(resourceRetriever.getString(R.string.connect_to_coach_explanation_cannot));
        view.showExplanationOnly();
        view.hideActions();
        view.setUserProfileAlpha(0.6f);
        view.setCoachProfileAlpha(0.6f);
    }

    /**
     * Operations the presenter calls to render the card. hasCard decides whether the picture
     * updates run.
     */
    public interface ConnectToCoachView {
        void setCardTitle(String title);

        void setCardExplanation(String explanation);

        void showExplanationOnly();

        void showConnectAction();

        void showConnectedActions();

        void hideActions();

        void showDisconnectAction();

        void hideBottomAction();

        void showLoadError();

        void setUserProfileAlpha(float alpha);

        void setCoachProfileAlpha(float alpha);

        void setUserProfilePicture(String path);

        void setCoachProfilePicture(String path);

        void setCoachName(String coachName);

        boolean hasCard();

        void showMessage(String coachName);

        void setBottomActionTitle(String coachName);

        void setBottomActionTitleAndListener(String text);
    }

    /**
     * Has no members. The public constructor only delegates to the private one and ignores its
     * byte argument.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
