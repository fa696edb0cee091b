/*
 * A deferred strength-bus publish, built by postStrengthDataDelayed and run 200 ms later through
 * DelayedRunnable. Invoking it sends the activity captured at construction, not whatever the
 * presenter holds by then, through ActivityStrengthBus.publishActivityInfo.
 */
package velrato.android.ui.activity.presentation.screen.activity.details;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StrengthStartFunc extends Lambda implements Function0 {

    final ActivityPlayerPresenter presenter;

    final ActivityDetails activityDetails;

    StrengthStartFunc(ActivityPlayerPresenter activityPlayerPresenter, ActivityDetails activityDetails) {
        super(0);
        this.presenter = activityPlayerPresenter;
        this.activityDetails = activityDetails;
    }

    @Override
    public final Object invoke() {
        // The field is only checked, since publishing goes through a static method. An unset bus
        // still throws here.
        if (this.presenter.strengthDataBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("strengthDataBus");
        }
        ActivityStrengthBus.publishActivityInfo(this.activityDetails);
        return Unit.INSTANCE;
    }
}
