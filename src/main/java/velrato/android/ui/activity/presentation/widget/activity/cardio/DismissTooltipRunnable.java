/*
 * Runnable that, when run, dismisses the tooltip held by the data view it was built with, and does
 * nothing when that view's tooltip is null.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import velrato.android.common.structure.domain.tooltip.TooltipController;

final class DismissTooltipRunnable implements Runnable {
    @Override
    public final void run() {
        TooltipController tooltip = ActivityCardioDataView.getTooltip(view);
        if (tooltip != null) {
            tooltip.dismiss();
        }
    }

    DismissTooltipRunnable(ActivityCardioDataView view) {
        this.view = view;
    }

    final ActivityCardioDataView view;
}
