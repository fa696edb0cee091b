package velrato.android.ui.activity.presentation.widget.video.youtube.presenter;

import rx.functions.Action1;

/**
 * Error callback for the URI lookup; the failure value is ignored and only a message is shown.
 */
public final class NoVideoCallback<T> implements Action1 {
    final YoutubePresenter presenter;

    public NoVideoCallback(YoutubePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        YoutubePresenter.getView(this.presenter).showNoVideoMessage();
    }
}
