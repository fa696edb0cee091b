/*
 * Callback for the future card's activity definition. It adds one default activity thumbnail to
 * the presenter's view, or logs a warning when the lookup yields no definition.
 * FutureActivitiesSubscriber passes it to subscribeToActivityDefinition for the first upcoming
 * exercise.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ActivityDefinitionBinder extends Lambda<Unit> implements Function1<ActivityDefinition, Unit> {
    final /* synthetic */ PlanActivitiesCardPresenter presenter;

    ActivityDefinitionBinder(PlanActivitiesCardPresenter planActivitiesCardPresenter) {
        super(1);
        this.presenter = planActivitiesCardPresenter;
    }

    @Override
    public final Unit invoke(ActivityDefinition activityDefinition) {
        // The definition lookup can deliver null. Only a real definition reaches the view, so the
        // thumbnail helpers never see null.
        if (activityDefinition != null) {
            PlanActivitiesCardPresenter.ActivitiesCardView view = this.presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.addDefaultActivity(PlanActivitiesCardPresenter.getThumbUrl(activityDefinition), PlanActivitiesCardPresenter.getDefaultThumbResId(activityDefinition));
        } else {
            Logger.warn("Activity Definition not found in activity widget");
        }
        return Unit.INSTANCE;
    }
}
