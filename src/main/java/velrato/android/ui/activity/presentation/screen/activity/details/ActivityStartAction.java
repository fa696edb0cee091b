/*
 * Reacts to any emitted value, ignoring it, in three steps. It posts the activity to the strength
 * bus after 200 ms, publishes it to the cardio events at once and restarts the current timer after
 * 250 ms. getCardioDataBus is called only so that it throws if the bus is unset.
 */
package velrato.android.ui.activity.presentation.screen.activity.details;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents;

import rx.functions.Action1;

public final class ActivityStartAction<T> implements Action1 {

    final ActivityPlayerPresenter presenter;

    final ActivityDetails activityDetails;

    public ActivityStartAction(ActivityPlayerPresenter activityPlayerPresenter, ActivityDetails activityDetails) {
        this.presenter = activityPlayerPresenter;
        this.activityDetails = activityDetails;
    }

    @Override
    public final void call(Object o) {
        ActivityPlayerPresenter.postStrengthDataDelayed(this.presenter, this.activityDetails);
        this.presenter.getCardioDataBus();
        CardioActivityEvents.publish(this.activityDetails);
        this.presenter.restartCurrentTimer();
    }
}
