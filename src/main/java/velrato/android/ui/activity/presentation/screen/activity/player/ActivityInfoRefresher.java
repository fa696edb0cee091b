/*
 * Callback run when a save started by SaveActivityInfoFunction emits. It ignores the emitted value
 * and redraws the view from the model's current plan instance.
 */
package velrato.android.ui.activity.presentation.screen.activity.player;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ActivityInfoRefresher extends Lambda<Unit> implements Function1<Object, Unit> {
    final SaveActivityInfoFunction saveFunction;

    ActivityInfoRefresher(SaveActivityInfoFunction saveActivityInfoFunction) {
        super(1);
        this.saveFunction = saveActivityInfoFunction;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Reads the model, not the emitted value, so the view shows whatever is current when the
        // save emits. A null current instance leaves the view untouched.
        ActivityDetails activityDetails = this.saveFunction.presenter.getModel().getCurrentPlanInstance();
        if (activityDetails != null) {
            ActivityDetails activityDetails2 = activityDetails;
            ActivityPlayerPresenter activityPlayerPresenter = this.saveFunction.presenter;
            Intrinsics.checkExpressionValueIsNotNull(activityDetails2, "it");
            ActivityPlayerPresenter.showActivityInfo(activityPlayerPresenter, activityDetails2);
        }
        return Unit.INSTANCE;
    }
}
