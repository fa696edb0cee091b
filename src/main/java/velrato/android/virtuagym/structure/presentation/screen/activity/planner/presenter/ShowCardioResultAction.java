/*
 * Runnable that publishes one activity's details, fixed at construction, to the strength bus for
 * that bus's subscribers. Before publishing, it checks the presenter's activityStrengthDataBus
 * field and throws if it is unset. The publish itself is a static call on ActivityStrengthBus.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner.presenter;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;

import kotlin.jvm.internal.Intrinsics;

public final class ShowCardioResultAction implements Runnable {
    final ActivityDetails activityDetails;
    final ActivityPlannerPresenter presenter;

    @Override
    public final void run() {
        ActivityStrengthBus activityStrengthBus = this.presenter.activityStrengthDataBus;
        if (activityStrengthBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityStrengthDataBus");
        }
        ActivityStrengthBus.publishActivityInfo(this.activityDetails);
    }

    public ShowCardioResultAction(ActivityPlannerPresenter activityPlannerPresenter, ActivityDetails activityDetails) {
        this.presenter = activityPlannerPresenter;
        this.activityDetails = activityDetails;
    }
}
