package velrato.android.ui.activity.presentation.screen.activity.player;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.rx.RxUtils;
import velrato.android.ui.activity.presentation.screen.activity.planinstance.PlanInstanceLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.j;
import rx.m;

/**
 * Stores the details as the model's current plan instance before saving them. That way the refresh
 * run after the save reads these same details. The save subscription joins the presenter's set.
 */
public final class SaveActivityInfoFunction extends Lambda implements Function1<ActivityDetails, Unit> {
    final ActivityPlayerPresenter this$0;

    public SaveActivityInfoFunction(ActivityPlayerPresenter activityPlayerPresenter) {
        super(1);
        this.this$0 = activityPlayerPresenter;
    }

    @Override
    public final Unit invoke(ActivityDetails activityDetails) {
        Intrinsics.b(activityDetails, "activityInfo");
        this.this$0.getModel().setCurrentPlanInstance(activityDetails);
        this.this$0.getModel();
        // The save is reached through the class, not the instance fetched on the line above.
        j saveActivityInfo = PlanInstanceLoader.saveActivityInfo(activityDetails);
        Intrinsics.a(saveActivityInfo, "model.saveActivityInfo(activityInfo)");
        m subscription = RxUtils.subscribeWithFunction(saveActivityInfo, (Function1) new ActivityInfoRefresher(this));
        this.this$0.subscriptions.a(subscription);
        return Unit.INSTANCE;
    }
}
