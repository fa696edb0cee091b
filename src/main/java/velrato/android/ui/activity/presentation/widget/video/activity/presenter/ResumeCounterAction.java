/*
 * Rx callback that ignores its value and calls pauseVideo via onCounterPaused; nothing happens
 * unless a countdown or playback is active.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import rx.functions.Action1;

public final class ResumeCounterAction<T> implements Action1<Object> {
    final VideoActivityPresenter presenter;

    @Override
    public final void call(Object t) {
        VideoActivityPresenter.onCounterPaused(presenter);
    }

    public ResumeCounterAction(VideoActivityPresenter presenter) {
        this.presenter = presenter;
    }
}
