package velrato.android.ui.activity.presentation.widget.video.youtube.presenter;

import rx.functions.Action1;

/**
 * Error callback for the URI lookup; the failure value is ignored. As no stream will be
 * prepared, clicks no longer start playback, controls an earlier click hid come back, and a
 * message is shown.
 */
public final class NoVideoCallback<T> implements Action1 {
    final YoutubePresenter presenter;

    public NoVideoCallback(YoutubePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.prepared = false;
        this.presenter.playing = false;
        YoutubePresenter.getView(this.presenter).showThumbnail();
        YoutubePresenter.getView(this.presenter).showPlayButton();
        YoutubePresenter.getView(this.presenter).showNoVideoMessage();
    }
}
