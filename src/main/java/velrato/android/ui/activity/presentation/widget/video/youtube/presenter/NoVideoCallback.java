package velrato.android.ui.activity.presentation.widget.video.youtube.presenter;

import rx.b.b_2;

/**
 * Error callback for the URI lookup; the failure value is ignored and only a message is shown.
 */
public final class NoVideoCallback<T> implements b_2 {
    final YoutubePresenter presenter;

    public NoVideoCallback(YoutubePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        YoutubePresenter.getView(this.presenter).showNoVideoMessage();
    }
}
