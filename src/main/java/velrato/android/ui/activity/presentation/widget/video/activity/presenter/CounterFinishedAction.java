/*
 * Adapts an Rx callback into a pause request: the emitted value is ignored and the presenter's
 * pauseVideo runs through onCounterPaused.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import rx.functions.Action1;

public final class CounterFinishedAction<T> implements Action1 {
    final VideoActivityPresenter presenter;

    @Override
    public final void call(Object t) {
        VideoActivityPresenter.onCounterPaused(presenter);
    }

    public CounterFinishedAction(VideoActivityPresenter presenter) {
        this.presenter = presenter;
    }
}
