/*
 * Custom layout that shows a video thumbnail with a play button and plays the video in a
 * VideoView, acting as the PlayerView of an injected presenter. The constructor inflates the
 * layout, injects dependencies, wires click and player listeners that update the presenter's
 * playing and prepared flags, and finally registers itself as the presenter's view. setVideo loads
 * the thumbnail and starts a URI lookup whose success or failure callback calls back into this
 * view through the presenter. Child views are looked up once and then reused from a cache.
 */
package velrato.android.ui.activity.presentation.widget.video.youtube.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.presentation.widget.video.activity.download.YouTubeVideoUriRetriever;
import velrato.android.ui.activity.presentation.widget.video.youtube.presenter.NoVideoCallback;
import velrato.android.ui.activity.presentation.widget.video.youtube.presenter.UriLoadedCallback;
import velrato.android.ui.activity.presentation.widget.video.youtube.presenter.YoutubePresenter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeVideoView extends RelativeLayout implements YoutubePresenter.PlayerView {
    public ImageLoader imageLoader;
    public YoutubePresenter presenter;
    /**
     * Child views keyed by layout id, filled lazily by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    /**
     * Throws an exception naming the field if injection has not set it yet, rather than returning
     * null.
     */
    public final ImageLoader getImageLoader() {
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        return imageLoader;
    }

    /**
     * Null is rejected with a named exception before assignment.
     */
    public final void setImageLoader(ImageLoader imageLoader) {
        Intrinsics.checkParameterIsNotNull(imageLoader, "<set-?>");
        this.imageLoader = imageLoader;
    }

    /**
     * Same check as getImageLoader: fails with the field name when the presenter is not injected.
     */
    public final YoutubePresenter getPresenter() {
        YoutubePresenter youtubePresenter = this.presenter;
        if (youtubePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return youtubePresenter;
    }

    public final void setPresenter(YoutubePresenter youtubePresenter) {
        Intrinsics.checkParameterIsNotNull(youtubePresenter, "<set-?>");
        this.presenter = youtubePresenter;
    }

    public YoutubeVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        // Inflating with attachToRoot true adds the layout's children directly under this view, so
        // the ids used below resolve through findViewById on this view.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_youtube_video_view, this, true);
        // Fills presenter and imageLoader; the presenter read at the end of this constructor would
        // throw without it.
        ActivityComponentFactory.createViewComponent(this).inject(this);
        ((ConstraintLayout) _$_findCachedViewById(R.id.video_container)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                YoutubePresenter presenter = YoutubeVideoView.this.getPresenter();
                Logger.debug("Video clicked");
                // A click toggles. While playing, it pauses and shows the play button. Otherwise
                // it starts only if the presenter is prepared, and a click while unprepared does
                // nothing beyond logging.
                if (presenter.playing) {
                    Logger.debug("Pause video");
                    YoutubePresenter.getView(presenter).pausePlayback();
                    YoutubePresenter.getView(presenter).showPlayButton();
                    presenter.playing = false;
                    return;
                }
                Logger.debug("Play prepared video");
                // prepared is false after a failed lookup, so such clicks are ignored until the
                // player reports prepared.
                if (presenter.prepared) {
                    YoutubePresenter.getView(presenter).hideThumbnail();
                    YoutubePresenter.getView(presenter).hidePlayButton();
                    YoutubePresenter.getView(presenter).startVideo();
                    presenter.playing = true;
                }
            }
        });
        ((VideoView) _$_findCachedViewById(R.id.video_view)).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mediaPlayer) {
                Intrinsics.checkExpressionValueIsNotNull(mediaPlayer, "mediaPlayer");
                mediaPlayer.setLooping(false);
                // At the end of playback the overlay returns and playing is cleared, so the next
                // click takes the start branch again; prepared is left as it was.
                YoutubePresenter presenter = YoutubeVideoView.this.getPresenter();
                Logger.debug("Video completed");
                YoutubePresenter.getView(presenter).showThumbnail();
                YoutubePresenter.getView(presenter).showPlayButton();
                presenter.playing = false;
            }
        });
        ((VideoView) _$_findCachedViewById(R.id.video_view)).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {
                Intrinsics.checkExpressionValueIsNotNull(mediaPlayer, "mediaPlayer");
                mediaPlayer.setLooping(false);
                YoutubePresenter presenter = YoutubeVideoView.this.getPresenter();
                Logger.debug("Video prepared");
                // Besides the initial value, this is the only place that sets prepared back to
                // true after NoVideoCallback cleared it.
                presenter.prepared = true;
            }
        });
        // VideoView.setOnInfoListener and MEDIA_INFO_VIDEO_RENDERING_START need API 17, so older
        // devices get no info listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ((VideoView) _$_findCachedViewById(R.id.video_view)).setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        Intrinsics.checkExpressionValueIsNotNull(mediaPlayer, "mediaPlayer");
                        mediaPlayer.setLooping(false);
                        YoutubeVideoView.this.getPresenter();
                        Logger.debug("Video rendering started");
                        // Returning true marks this info event as handled; every other event
                        // returns false and is left to the default handling.
                        return true;
                    }
                    return false;
                }
            });
        }
        // Registers this view with the presenter. Until this runs, YoutubePresenter.getView
        // throws, so any callback that reached the presenter earlier would fail.
        YoutubePresenter youtubePresenter = this.presenter;
        if (youtubePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        YoutubePresenter.PlayerView playerView = this;
        Intrinsics.checkParameterIsNotNull(playerView, "view");
        youtubePresenter.view = playerView;
    }

    /**
     * Resets the overlay to thumbnail and play button, then asks the retriever for a stream Uri
     * for the given id. The result arrives through UriLoadedCallback on success or NoVideoCallback
     * on error.
     */
    public final void setVideo(String activityYoutubeId) {
        Intrinsics.checkParameterIsNotNull(activityYoutubeId, "activityYoutubeId");
        // The thumbnail address is built by inserting the id into a fixed YouTube image path, so
        // the picture needs no lookup.
        String thumbnailUrl = "http://img.youtube.com/vi/" + activityYoutubeId + "/0.jpg";
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        imageLoader.load(thumbnailUrl).into((ImageView) _$_findCachedViewById(R.id.thumbnail));
        showThumbnail();
        showPlayButton();
        YoutubePresenter youtubePresenter = this.presenter;
        if (youtubePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        Intrinsics.checkParameterIsNotNull(activityYoutubeId, "activityYoutubeId");
        // The retriever comes from the presenter's field; if it is unset, the exception names it
        // youTubeUriRetrieveInteractor, not uriInteractor.
        YouTubeVideoUriRetriever youTubeVideoUriRetriever = youtubePresenter.uriInteractor;
        if (youTubeVideoUriRetriever == null) {
            Intrinsics.throwUninitializedPropertyAccessException("youTubeUriRetrieveInteractor");
        }
        // Each call subscribes anew and keeps no handle, so results from every outstanding lookup
        // reach the same presenter.
        youTubeVideoUriRetriever.getVideoUriForYouTubeId(activityYoutubeId).subscribe(new UriLoadedCallback(youtubePresenter), new NoVideoCallback(youtubePresenter));
    }

    @Override
    public final void setVideoUri(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "videoUri");
        ((VideoView) _$_findCachedViewById(R.id.video_view)).setVideoURI(uri);
    }

    @Override
    public final void startVideo() {
        ((VideoView) _$_findCachedViewById(R.id.video_view)).start();
    }

    @Override
    public final void pausePlayback() {
        ((VideoView) _$_findCachedViewById(R.id.video_view)).pause();
    }

    @Override
    public final void showPlayButton() {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.button_play);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "button_play");
        ViewExtensions.show(imageView);
    }

    @Override
    public final void hidePlayButton() {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.button_play);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "button_play");
        ViewExtensions.hide(imageView);
    }

    @Override
    public final void showNoVideoMessage() {
        // Short toast with the novideo string, reached from NoVideoCallback.
        Toast.makeText(getContext(), R.string.novideo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showVideoView() {
        VideoView videoView = (VideoView) _$_findCachedViewById(R.id.video_view);
        Intrinsics.checkExpressionValueIsNotNull(videoView, "video_view");
        ViewExtensions.show((View) videoView);
    }

    @Override
    public final void showThumbnail() {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.thumbnail);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "thumbnail");
        ViewExtensions.show((View) imageView);
    }

    @Override
    public final void hideThumbnail() {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.thumbnail);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "thumbnail");
        ViewExtensions.hide((View) imageView);
    }

    /**
     * Creates the map on first use, then returns a cached view or looks it up and stores it. An id
     * that findViewById cannot resolve is stored as null, which reads as a miss, so it is looked
     * up again on each call.
     */
    private View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
