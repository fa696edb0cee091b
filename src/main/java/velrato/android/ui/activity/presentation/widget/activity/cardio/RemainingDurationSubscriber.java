/*
 * Feeds each TimeSpan emitted by an Rx stream into the presenter's showDuration, so the duration
 * text follows the stream.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import velrato.android.common.structure.domain.units.TimeSpan;

import rx.functions.Action1;

final class RemainingDurationSubscriber<T> implements Action1 {
    final ActivityCardioPresenter presenter;

    @Override
    public final void call(Object obj) {
        // The raw Action1 takes any Object. A value that is not a TimeSpan throws
        // ClassCastException here.
        TimeSpan remainingDuration = (TimeSpan) obj;
        ActivityCardioPresenter activityCardioPresenter = presenter;
        activityCardioPresenter.showDuration(remainingDuration);
    }

    RemainingDurationSubscriber(ActivityCardioPresenter presenter) {
        this.presenter = presenter;
    }
}
