/*
 * Runnable bound to one strength view; run() dismisses that view's tooltip when the tooltip field
 * is set and does nothing when it is null, so it can run at any time.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import velrato.android.common.structure.domain.tooltip.TooltipController;

public final class MainSetUpdater implements Runnable {
    final ActivityStrengthDataView view;

    @Override
    public final void run() {
        if(ActivityStrengthDataView.getTooltip(this.view) != null) {
            TooltipController tooltip = ActivityStrengthDataView.getTooltip(this.view);
            if(tooltip != null) {
                tooltip.dismiss();
            }

        }
    }

    public MainSetUpdater(ActivityStrengthDataView view) {
        this.view = view;
    }
}
