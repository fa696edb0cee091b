/*
 * Rx callback that sets shouldStartPlayback, letting a later failed offline URI lookup start a
 * download, then pauses through onCounterPaused; the emitted value is ignored.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import rx.functions.Action1;

public final class PlayWhenReadyAction<T> implements Action1 {
    final VideoActivityPresenter presenter;

    @Override
    public final void call(Object t) {
        VideoActivityPresenter.access$setShouldStartPlayback$p(presenter, true);
        VideoActivityPresenter.onCounterPaused(presenter);
    }

    public PlayWhenReadyAction(VideoActivityPresenter presenter) {
        this.presenter = presenter;
    }
}
