/*
 * Rx callback that makes emitted activity details the model's current plan instance, then binds
 * and shows them on the player view.
 */
package velrato.android.ui.activity.presentation.screen.activity.player;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class ActivityInfoUpdateAction<T> implements Action1<ActivityDetails> {
    final ActivityPlayerPresenter presenter;

    public ActivityInfoUpdateAction(ActivityPlayerPresenter activityPlayerPresenter) {
        this.presenter = activityPlayerPresenter;
    }

    @Override
    public final void call(ActivityDetails activityDetails) {
        // The model is updated before the null check below, so null details are stored first and
        // only then cause the throw.
        this.presenter.getModel().setCurrentPlanInstance(activityDetails);
        ActivityPlayerPresenter activityPlayerPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(activityDetails, "activityInfo");
        ActivityPlayerPresenter.showActivityInfo(activityPlayerPresenter, activityDetails);
    }
}
