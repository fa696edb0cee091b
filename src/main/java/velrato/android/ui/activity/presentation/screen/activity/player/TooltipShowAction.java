/*
 * Rx callback that ignores its input and asks the tooltip manager to show the next tooltip for the
 * player view, with "activity_player" as its second argument.
 */
package velrato.android.ui.activity.presentation.screen.activity.player;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class TooltipShowAction<T> implements Action1<Object> {
    final ActivityPlayerPresenter presenter;

    public TooltipShowAction(ActivityPlayerPresenter activityPlayerPresenter) {
        this.presenter = activityPlayerPresenter;
    }

    @Override
    public final void call(Object obj) {
        ActivityDetails currentPlanInstance = this.presenter.getModel().getCurrentPlanInstance();
        // Nothing is shown when there is no current plan instance or when the current activity has
        // a device. The view is cast to TooltipManager.TooltipProvider, so that cast fails if the
        // view does not implement it.
        if (currentPlanInstance != null && !currentPlanInstance.hasDevice()) {
            TooltipManager tooltipManager = this.presenter.tooltipPresenter;
            if (tooltipManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tooltipPresenter");
            }
            tooltipManager.showNext((TooltipManager.TooltipProvider) ActivityPlayerPresenter.getView(this.presenter), "activity_player");
        }
    }
}
