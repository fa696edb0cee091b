/*
 * Tip card listener that turns off the coaching tab tip when the user picks learn more, so
 * onViewCreated stops showing it.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.tabtip.CoachTabTipCard;

public final class TabTipDismissListener implements CoachTabTipCard.Listener {

    @Override
    public final void learnMore() {
        if (this.fragment.tabTipPrefsInteractor == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabTipPrefsInteractor");
        }

        // Same key that ClientCoachingFragment reads with a default of true; writing false hides
        // the tip on every later view creation.
        VelratoAppBase.prefs.putBoolean("coach.tab_tip_coach_coaching_enabled", false);
    }

    TabTipDismissListener(ClientCoachingFragment fragment) {
        this.fragment = fragment;
    }

    final ClientCoachingFragment fragment;
}
