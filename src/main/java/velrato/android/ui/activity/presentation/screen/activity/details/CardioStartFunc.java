/*
 * Wraps a cardio publish as a no-argument function that can run later through DelayedRunnable.
 * Invoking it publishes the activity captured at construction with the static
 * CardioActivityEvents.publish and returns Unit.
 */
package velrato.android.ui.activity.presentation.screen.activity.details;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardioStartFunc extends Lambda implements Function0 {

    final ActivityPlayerPresenter presenter;

    final ActivityDetails activityDetails;

    public CardioStartFunc(ActivityPlayerPresenter activityPlayerPresenter, ActivityDetails activityDetails) {
        super(0);
        this.presenter = activityPlayerPresenter;
        this.activityDetails = activityDetails;
    }

    @Override
    public final Object invoke() {
        // Called only for its check, which throws if cardioDataBus was never set.
        this.presenter.getCardioDataBus();
        CardioActivityEvents.publish(this.activityDetails);
        return Unit.INSTANCE;
    }
}
