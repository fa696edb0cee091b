/*
 * Holds the tooltip manager and the player-page refresher that TooltipRunnable chooses between
 * after the activities load.
 */
package velrato.android.ui.activity.presentation.screen.activity.details;

import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.presentation.screen.activity.refresh.ActivityRefresher;

public final class ActivityPlayerTooltips {

    public TooltipManager tooltipPresenter;

    public ActivityRefresher activityPlayerPageBus;
}
