/*
 * Shows or hides a skills card according to each coach profile passed to its callback. The
 * callback first stores the profile on the presenter. It then either shows the view and hands it
 * the skill list, or hides the view when that list is empty. The view field has to be set before
 * any profile arrives, because the callback calls it directly.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.skills.presenter;

import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.common.structure.domain.model.coachprofile.CoachSkill;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus;

import java.util.List;

import rx.functions.Action1;

public final class SkillsPresenter {

    public CoachDetailBus coachDetailsBus;
    public View view;
    CoachProfile coachProfile;
    /**
     * Holds the bus subscriptions that the card view adds, so they can all be handled together
     * through one composite.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public interface View {
        void show();

        void hide();

        void setSkills(List<? extends CoachSkill> skills);
    }

    public static final class SkillsProfileCallback<T> implements Action1 {

        private final SkillsPresenter presenter;

        public SkillsProfileCallback(SkillsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(Object o) {
            CoachProfile coachProfile = (CoachProfile) o;
            presenter.coachProfile = coachProfile;

            // A null profile changes nothing, so the card keeps whatever state it had from the
            // previous profile.
            if (presenter.coachProfile != null) {
                if (!coachProfile.skills.isEmpty()) {
                    presenter.view.show();
                    presenter.view.setSkills(coachProfile.skills);
                } else {
                    presenter.view.hide();
                }
            }
        }
    }
}
