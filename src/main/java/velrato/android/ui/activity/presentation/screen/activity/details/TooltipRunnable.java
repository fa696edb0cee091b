/*
 * Decides what happens on the player page after the activities load. If any TooltipController in
 * the list wants to be shown, the manager shows the next tooltip for the "activity_player" key. If
 * none does, ActivityRefresher emits instead. It is built by ActivitiesLoadedHandler and posted
 * with a 200 ms delay, so shouldShow is evaluated at run time.
 */
package velrato.android.ui.activity.presentation.screen.activity.details;

import java.util.Collection;
import java.util.List;

import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.presentation.screen.activity.refresh.ActivityRefresher;

import kotlin.jvm.internal.Intrinsics;

final class TooltipRunnable implements Runnable {

    final ActivityPlayerTooltips tooltips;

    final List tooltipList;

    final TooltipManager.TooltipProvider tooltipProvider;

    TooltipRunnable(ActivityPlayerTooltips activityPlayerTooltips, List list, TooltipManager.TooltipProvider tooltipProvider) {
        this.tooltips = activityPlayerTooltips;
        this.tooltipList = list;
        this.tooltipProvider = tooltipProvider;
    }

    @Override
    public final void run() {
        // Pending tooltips are shown first; otherwise the player page is notified
        Iterable iterable = (Iterable) this.tooltipList;
        boolean hasTooltipToShow = false;
        // An empty collection skips the loop and leaves hasTooltipToShow false. A non-Collection
        // iterable is always scanned.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (Object tooltip : iterable) {
                // The scan stops at the first controller that should show. The list is only
                // searched and is never changed.
                if (((TooltipController) tooltip).shouldShow()) {
                    hasTooltipToShow = true;
                    break;
                }
            }
        }
        if (hasTooltipToShow) {
            TooltipManager tooltipManager = this.tooltips.tooltipPresenter;
            if (tooltipManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tooltipPresenter");
            }
            // Returning here means the refresher does not emit while a tooltip is being shown.
            tooltipManager.showNext(this.tooltipProvider, "activity_player");
            return;
        }
        if (this.tooltips.activityPlayerPageBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityPlayerPageBus");
        }
        // emit is static, but activityPlayerPageBus is still checked above and throws if it is
        // unset.
        ActivityRefresher.emit();
    }
}
