/*
 * Rx callback that ignores its value and asks the presenter to pause, which acts only while a
 * countdown runs or playback has started.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import rx.functions.Action1;

public final class OnCounterPausedAction<T> implements Action1<Object> {
    final VideoActivityPresenter presenter;

    @Override
    public final void call(Object t) {
        VideoActivityPresenter.onCounterPaused(presenter);
    }

    public OnCounterPausedAction(VideoActivityPresenter presenter) {
        this.presenter = presenter;
    }
}
