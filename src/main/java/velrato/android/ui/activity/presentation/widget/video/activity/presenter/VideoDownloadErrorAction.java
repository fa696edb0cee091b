/*
 * Rx error callback for the video download; it ignores the error and lets the presenter show the
 * initial state with a no-video error.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import rx.functions.Action1;

final class VideoDownloadErrorAction<T> implements Action1 {
    final VideoActivityPresenter presenter;

    @Override
    public final void call(Object t) {
        VideoActivityPresenter.onVideoDownloadError(presenter);
    }

    VideoDownloadErrorAction(VideoActivityPresenter presenter) {
        this.presenter = presenter;
    }
}
