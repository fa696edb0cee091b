/*
 * Holds the playback state shared by the video widget and its lookup callbacks: the playing and
 * prepared flags, the URI retriever, and the view they drive. The widget's constructor assigns the
 * view, and callers reach it through getView, which fails until that has happened.
 */
package velrato.android.ui.activity.presentation.widget.video.youtube.presenter;

import android.net.Uri;

import velrato.android.ui.activity.presentation.widget.video.activity.download.YouTubeVideoUriRetriever;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubePresenter {
    public YouTubeVideoUriRetriever uriInteractor;
    public boolean playing;
    /**
     * Starts true, so a click can start playback before the player reports ready. A failed lookup
     * sets it false, and the player's prepared event sets it true again.
     */
    public boolean prepared = true;
    public PlayerView view;

    /**
     * Reads the view field through Intrinsics, which reports the unset field by name instead of returning
     * null silently.
     */
    public static final PlayerView getView(YoutubePresenter presenter) {
        PlayerView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

    public interface PlayerView {
        void hidePlayButton();

        void hideThumbnail();

        void pausePlayback();

        void setVideoUri(Uri uri);

        void showNoVideoMessage();

        void showPlayButton();

        void showThumbnail();

        void showVideoView();

        void startVideo();
    }
}
