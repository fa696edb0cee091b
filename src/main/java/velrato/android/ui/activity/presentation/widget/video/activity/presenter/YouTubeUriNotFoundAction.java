/*
 * Rx error callback for the YouTube URI lookup; the error is ignored, and the presenter shows the
 * initial state and a network error.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import rx.functions.Action1;

final class YouTubeUriNotFoundAction<T> implements Action1 {
    final VideoActivityPresenter presenter;

    @Override
    public final void call(Object t) {
        VideoActivityPresenter.onYouTubeUriNotRetrieved(presenter);
    }

    YouTubeUriNotFoundAction(VideoActivityPresenter presenter) {
        this.presenter = presenter;
    }
}
