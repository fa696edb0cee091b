/*
 * Rx callback that takes loaded activity details and passes them to the presenter's view, which
 * binds and shows them and then prepares them. It never stores them in the model, unlike
 * ActivityInfoUpdateAction.
 */
package velrato.android.ui.activity.presentation.screen.activity.player;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class ActivityInfoLoadAction<T> implements Action1<ActivityDetails> {
    final ActivityPlayerPresenter presenter;

    public ActivityInfoLoadAction(ActivityPlayerPresenter activityPlayerPresenter) {
        this.presenter = activityPlayerPresenter;
    }

    @Override
    public final void call(ActivityDetails activityDetails) {
        ActivityPlayerPresenter activityPlayerPresenter = this.presenter;
        // Null details throw here, before any view call is made.
        Intrinsics.checkExpressionValueIsNotNull(activityDetails, "activityInfo");
        ActivityPlayerPresenter.showActivityInfo(activityPlayerPresenter, activityDetails);
        ActivityPlayerPresenter.getView(this.presenter);
        ActivityPlayerPresenter.updateActivityInfo(this.presenter, activityDetails);
    }
}
