/*
 * Pairs a membership interactor with a view that exposes tier icon, membership text, dialog and
 * confetti callbacks.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.membership.presenter;

import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachMembershipInteractor;

public final class CoachMembershipContract {
    public CoachMembershipInteractor membershipInteractor;
    public View view;

    public interface View {
        void setDiamondIcon();
        void setDiamondMembershipText();
        void setGoldIcon();
        void setGoldMembershipText();
        void setSilverIcon();
        void setSilverMembershipText();
        void showDialog();
        void startConfetti();
        void stopConfetti();
    }
}
