/*
 * Success callback for the stream lookup. It reveals the video view and passes the resolved Uri to
 * the presenter's view, which hands it to the player. Playback itself still waits for a click.
 */
package velrato.android.ui.activity.presentation.widget.video.youtube.presenter;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class UriLoadedCallback<T> implements Action1 {
    final YoutubePresenter presenter;

    public UriLoadedCallback(YoutubePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        Uri uri = (Uri) obj;
        YoutubePresenter.getView(this.presenter).showVideoView();
        YoutubePresenter.PlayerView view = YoutubePresenter.getView(this.presenter);
        // A null Uri from the lookup fails here with a named exception instead of reaching
        // setVideoUri.
        Intrinsics.checkExpressionValueIsNotNull(uri, "uri");
        view.setVideoUri(uri);
    }
}
