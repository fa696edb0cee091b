/*
 * Handles a loaded activity definition for the planner presenter. It shows the definition's name
 * as a message, then calls onLoadStarted when the definition has instruction steps and
 * hideProgress otherwise. Each view access throws if the presenter's view has not been set. A null
 * definition fails the not-null check before anything is shown. It takes and returns Object as a
 * one-argument function and always returns Unit.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner.presenter;

import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.PlannerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityDefinitionHandler extends Lambda implements Function1 {
    final ActivityPlannerPresenter presenter;

    @Override
    public final Object invoke(Object obj) {
        ActivityDefinition activityDefinition = (ActivityDefinition) obj;
        ActivityPlannerPresenter activityPlannerPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(activityDefinition, "activityDefinition");
        PlannerView view = activityPlannerPresenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.showMessage(activityDefinition.getName());
        if (activityDefinition.hasInstructionSteps()) {
            PlannerView view2 = activityPlannerPresenter.view;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view2.onLoadStarted();
        } else {
            PlannerView view3 = activityPlannerPresenter.view;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view3.hideProgress();
        }
        return Unit.INSTANCE;
    }

    public ActivityDefinitionHandler(ActivityPlannerPresenter activityPlannerPresenter) {
        // The 1 is the function's arity, matching the single argument that invoke accepts.
        super(1);
        this.presenter = activityPlannerPresenter;
    }
}
