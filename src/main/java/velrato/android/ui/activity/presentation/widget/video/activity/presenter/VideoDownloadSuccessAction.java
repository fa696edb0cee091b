/*
 * Rx success callback for the video download; it ignores the value and has the presenter prepare
 * the same activity again to find the stored file.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import rx.functions.Action1;

final class VideoDownloadSuccessAction<T> implements Action1 {
    final VideoActivityPresenter presenter;

    @Override
    public final void call(Object t) {
        VideoActivityPresenter.onVideoDownloadSuccess(presenter);
    }

    VideoDownloadSuccessAction(VideoActivityPresenter presenter) {
        this.presenter = presenter;
    }
}
