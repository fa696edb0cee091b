package velrato.android.ui.activity.presentation.screen.activity.player;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

/**
 * Makes the received details the current plan instance, then displays them. Unlike the load
 * action, it does not call updateActivityInfo.
 */
public final class ActivityInfoUpdateAction<T> implements Action1<ActivityDetails> {
    final ActivityPlayerPresenter this$0;

    public ActivityInfoUpdateAction(ActivityPlayerPresenter activityPlayerPresenter) {
        this.this$0 = activityPlayerPresenter;
    }

    @Override
    public final void call(ActivityDetails activityDetails) {
        this.this$0.getModel().setCurrentPlanInstance(activityDetails);
        ActivityPlayerPresenter activityPlayerPresenter = this.this$0;
        Intrinsics.checkExpressionValueIsNotNull(activityDetails, "activityInfo");
        ActivityPlayerPresenter.showActivityInfo(activityPlayerPresenter, activityDetails);
    }
}
