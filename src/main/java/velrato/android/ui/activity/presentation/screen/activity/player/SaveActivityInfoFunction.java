/*
 * Kotlin function that saves activity details. It first makes them the model's current plan
 * instance, then starts the save, and when the save emits, ActivityInfoRefresher redraws the view
 * from that current instance. The save's subscription joins the presenter's shared subscriptions.
 */
package velrato.android.ui.activity.presentation.screen.activity.player;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.extensions.RxExtensions;
import velrato.android.ui.activity.presentation.screen.activity.planinstance.PlanInstanceLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Single;
import rx.Subscription;

public final class SaveActivityInfoFunction extends Lambda<Unit> implements Function1<ActivityDetails, Unit> {
    final ActivityPlayerPresenter presenter;

    public SaveActivityInfoFunction(ActivityPlayerPresenter activityPlayerPresenter) {
        super(1);
        this.presenter = activityPlayerPresenter;
    }

    @Override
    public final Unit invoke(ActivityDetails activityDetails) {
        Intrinsics.checkParameterIsNotNull(activityDetails, "activityInfo");
        // Set before the save starts, because ActivityInfoRefresher reads the model rather than
        // the saved value, and this way it shows these details.
        this.presenter.getModel().setCurrentPlanInstance(activityDetails);
        this.presenter.getModel();
        Single saveActivityInfo = PlanInstanceLoader.saveActivityInfo(activityDetails);
        Intrinsics.checkExpressionValueIsNotNull(saveActivityInfo, "model.saveActivityInfo(activityInfo)");
        Subscription subscription = RxExtensions.subscribe(saveActivityInfo, (Function1) new ActivityInfoRefresher(this));
        this.presenter.subscriptions.add(subscription);
        return Unit.INSTANCE;
    }
}
