/*
 * Rx Action1 that casts each emitted item to ActivityDetails and passes it to the presenter's
 * setDetailsOnView, which fills the view's title, subtitle and duration from it.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

import rx.functions.Action1;

public final class ActivityDetailsCallback implements Action1 {
    final MeasurePresenter presenter;

    public ActivityDetailsCallback(MeasurePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        ActivityDetails details = (ActivityDetails) o;
        presenter.setDetailsOnView(details);
    }
}
