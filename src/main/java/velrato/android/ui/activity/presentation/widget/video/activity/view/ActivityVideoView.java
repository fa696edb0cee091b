/*
 * Hosts one activity's video, with its still image, overlay, loader, countdown and start/pause
 * button, and leaves every play decision to a VideoActivityPresenter. The constructor inflates the
 * layout and hooks up three handlers: frame clicks, video prepared, and rendering started. Each
 * handler reads and changes presenter flags such as isLoaded and isStarted. Outside edit mode, the
 * constructor then injects dependencies and registers this view as the presenter's view, so the
 * presenter drives the screen through the ActivityVideoCallbacks methods below. setListener
 * connects the presenter to the playlist, cardio and strength event buses, and stopPlayback stops
 * the countdown, pauses the video and clears those subscriptions.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.secondscounter.view.SecondsCounter;
import velrato.android.common.structure.presentation.widget.secondscounter.view.SecondsCounterTimer;
import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.library.activity.ui.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.playlist.PlaylistEventBus;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;
import velrato.android.ui.activity.presentation.widget.dialog.ActivityDialogFactory;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.CounterFinishedAction;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.OnCounterPausedAction;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.PlayWhenReadyAction;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ResumeCounterAction;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.VideoActivityPresenter;

import java.io.File;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * This is the view class for the activity video and the corresponding play/pause button.
 */
public final class ActivityVideoView extends RelativeLayout implements ActivityVideoCallbacks {

    /**
     * Public so the inject call in the constructor can fill it. The constructor reads it right
     * after injecting and throws if it is still null.
     */
    public VideoActivityPresenter presenter;

    /**
     * Stays null until setListener runs. While it is null, notifyFinished does nothing.
     */
    private ActivityVideoCallbacks.VideoCompletionListener listener;

    public ActivityDialogFactory dialogFactory;

    public ImageLoader imageLoader;

    /**
     * Starts false and is not set anywhere in this class. The presenter reads it through isProUser
     * when a placeholder activity is clicked.
     */
    public boolean proUser;

    /**
     * Created lazily on the first lookup. It maps a view id to the view found for it.
     */
    private HashMap viewCache;

    /**
     * The first lookup of an id calls findViewById and stores the result. If that result is null,
     * the stored null counts as a miss, so the next call searches again. The video view is always
     * looked up with findViewById directly and never goes through this cache.
     */
    private View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null, so calls made before
     * injection fail at once.
     */
    public final VideoActivityPresenter getPresenter() {
        VideoActivityPresenter videoActivityPresenter = this.presenter;
        if (videoActivityPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return videoActivityPresenter;
    }

    /**
     * A null argument is rejected with an exception before the field changes.
     */
    public final void setPresenter(VideoActivityPresenter videoActivityPresenter) {
        Intrinsics.checkParameterIsNotNull(videoActivityPresenter, "<set-?>");
        this.presenter = videoActivityPresenter;
    }

    public final ActivityDialogFactory getDialogFactory() {
        ActivityDialogFactory activityDialogFactory = this.dialogFactory;
        if (activityDialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        return activityDialogFactory;
    }

    public final void setDialogFactory(ActivityDialogFactory activityDialogFactory) {
        Intrinsics.checkParameterIsNotNull(activityDialogFactory, "<set-?>");
        this.dialogFactory = activityDialogFactory;
    }

    public final ImageLoader getImageLoader() {
        ImageLoader loader = this.imageLoader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        return loader;
    }

    public final void setImageLoader(ImageLoader imageLoader) {
        Intrinsics.checkParameterIsNotNull(imageLoader, "<set-?>");
        this.imageLoader = imageLoader;
    }

    /**
     * A null attribute set throws, so this view can only be built with attributes, for example
     * from XML inflation.
     */
    public ActivityVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");

        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.widget_activity_video_view, null, false);
        addView(inflate);
        // Binds any ButterKnife-annotated members of this class to the inflated hierarchy.
        ButterKnife.bind(this, inflate);
        ((RelativeLayout) findCachedViewById(R.id.videoframe)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Frame clicks follow a fixed order. A started video is paused. An unprepared
                // presenter only logs a warning. If auto play is not allowed, the pro dialog
                // opens. A placeholder activity for a pro user plays without video. A loaded video
                // plays. Otherwise the video is downloaded if it is missing locally, or the
                // initial state is shown.
                VideoActivityPresenter presenter = ActivityVideoView.this.getPresenter();
                presenter.log("onVideoFrameClicked");
                if (presenter.isStarted) {
                    presenter.pauseVideo();
                    return;
                }
                // Set before the prepared check, so even a click that ends early records whether a
                // loaded video should get the countdown.
                presenter.shouldShowCounter = presenter.isLoaded;
                if (!presenter.isPrepared) {
                    Logger.logWarning("play2DVideo - no activity info prepared");
                    return;
                }
                presenter.log("play2DVideo");
                // The dialog's OK button ends the activity through notifyFinished instead of
                // playing it.
                if (!presenter.canAutoPlay()) {
                    ActivityVideoCallbacks activityVideoCallbacks = presenter.view;
                    if (activityVideoCallbacks == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    activityVideoCallbacks.showConfirmDialog();
                    return;
                }
                ActivityDetails activityDetails = presenter.activityInfo;
                if (activityDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
                }
                // A placeholder for a non-pro user does not return here and goes on to the loaded
                // and download checks below.
                if (activityDetails.isPlaceholder()) {
                    ActivityVideoCallbacks activityVideoCallbacks2 = presenter.view;
                    if (activityVideoCallbacks2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    if (activityVideoCallbacks2.isProUser()) {
                        presenter.playWithoutVideo();
                        return;
                    }
                }
                if (presenter.isLoaded) {
                    presenter.playPreparedVideo();
                    return;
                }
                ActivityDetails activityInfo = presenter.activityInfo;
                if (activityInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
                }
                boolean shouldDownloadVideo;
                // An activity without video sets shouldDownloadVideo to false and ends in
                // showInitialState.
                if (activityInfo.hasVideo()) {
                    ActivityDetails activityWithVideo = presenter.activityInfo;
                    if (activityWithVideo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
                    }
                    Context presenterContext = presenter.context;
                    if (presenterContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                    }
                    // The video URL string is used as a child path under the app's files
                    // directory, for example "clip.mp4" is checked as filesDir/clip.mp4.
                    File filesDir = presenterContext.getFilesDir();
                    String videoFileName = activityWithVideo.getVideoUrl();
                    // the video only needs downloading when it is not stored locally yet
                    shouldDownloadVideo = !new File(filesDir, videoFileName).exists();
                } else {
                    shouldDownloadVideo = false;
                }
                if (shouldDownloadVideo) {
                    presenter.startDownloadingVideo(true);
                    return;
                }
                presenter.showInitialState();
            }
        });
        ((HackedVideoView) findViewById(R.id.hacked_video_view)).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {
                // Looping is switched on so the exercise video repeats until paused.
                Intrinsics.checkExpressionValueIsNotNull(mediaPlayer, "mediaPlayer");
                mediaPlayer.setLooping(true);
                VideoActivityPresenter presenter = ActivityVideoView.this.getPresenter();
                presenter.log("onVideoPrepared");
                // Marks the video as loaded but not playing, so the next frame click takes the
                // playPreparedVideo path instead of starting a download.
                presenter.isLoaded = true;
                presenter.isStarted = false;
                // Plays only if autoPlay and canAutoPlay are both true. autoPlay false, or
                // autoPlay true with canAutoPlay false, leaves the player in its initial state.
                if (!presenter.autoPlay || !presenter.canAutoPlay()) {
                    presenter.showInitialState();
                } else {
                    presenter.playPreparedVideo();
                }
            }
        });
        ((HackedVideoView) findViewById(R.id.hacked_video_view)).setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public final boolean onInfo(MediaPlayer mediaPlayer, int i, int extra) {
                // Only the first-frame event is handled. The return value reports whether the info
                // event was consumed.
                if (i != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    return false;
                }
                Intrinsics.checkExpressionValueIsNotNull(mediaPlayer, "mediaPlayer");
                mediaPlayer.setLooping(true);
                VideoActivityPresenter presenter = ActivityVideoView.this.getPresenter();
                presenter.log("onVideoRenderingStarted");
                // With autoPlay, the still fades out over 200 ms. Otherwise it disappears at once.
                // The overlay fades out in both cases.
                if (presenter.autoPlay) {
                    ActivityVideoCallbacks activityVideoCallbacks = presenter.view;
                    if (activityVideoCallbacks == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    activityVideoCallbacks.fadeOutStill();
                } else {
                    ActivityVideoCallbacks activityVideoCallbacks = presenter.view;
                    if (activityVideoCallbacks == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    activityVideoCallbacks.hideStill();
                }
                ActivityVideoCallbacks activityVideoCallbacks = presenter.view;
                if (activityVideoCallbacks == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                activityVideoCallbacks.hideVideoOverlay();
                return true;
            }
        });
        // In the layout editor preview, injection and presenter wiring are skipped, so only the
        // inflated layout shows.
        if (!isInEditMode()) {
            ActivityComponentFactory.createViewComponent(this).inject(this);
            VideoActivityPresenter videoActivityPresenter = this.presenter;
            if (videoActivityPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            ActivityVideoCallbacks activityVideoView = this;
            Intrinsics.checkParameterIsNotNull(activityVideoView, "view");
            // From here on, every presenter callback reaches this view, including the one in the
            // dialog's OK handler.
            videoActivityPresenter.view = activityVideoView;
        }
    }

    /**
     * Saves the listener, then adds four bus subscriptions to the presenter's subscriptions:
     * playlist play and stop, cardio updates, and strength activity info. Each subscription is
     * preceded by a check that a presenter dependency is set, which throws otherwise. stopPlayback
     * clears these subscriptions again.
     */
    public final void setListener(ActivityVideoCallbacks.VideoCompletionListener videoCompletionListener) {
        Intrinsics.checkParameterIsNotNull(videoCompletionListener, "listener");
        this.listener = videoCompletionListener;
        VideoActivityPresenter videoActivityPresenter = this.presenter;
        if (videoActivityPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        if (videoActivityPresenter.activityRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityPlayerBus");
        }
        videoActivityPresenter.subscriptions.add(PlaylistEventBus.subscribeToPlay(new PlayWhenReadyAction(videoActivityPresenter)));
        if (videoActivityPresenter.activityRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityPlayerBus");
        }
        videoActivityPresenter.subscriptions.add(PlaylistEventBus.subscribeToStop(new OnCounterPausedAction(videoActivityPresenter)));
        if (videoActivityPresenter.cardioManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardioDataBus");
        }
        videoActivityPresenter.subscriptions.add(CardioActivityEvents.subscribeToUpdate(new CounterFinishedAction(videoActivityPresenter)));
        if (videoActivityPresenter.strengthManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("strengthDataBus");
        }
        videoActivityPresenter.subscriptions.add(ActivityStrengthBus.subscribeToActivityInfo(new ResumeCounterAction(videoActivityPresenter)));
    }

    /**
     * The countdown is stopped first, then the video is paused. Clearing the subscriptions
     * afterwards stops bus events from reaching the presenter until setListener runs again.
     */
    public final void stopPlayback() {
        ((SecondsCounter) findCachedViewById(R.id.countdown)).stop();
        VideoActivityPresenter videoActivityPresenter = this.presenter;
        if (videoActivityPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        videoActivityPresenter.pauseVideo();
        videoActivityPresenter.subscriptions.clear();
    }

    @Override
    public final void startCountdown(SecondsCounter.CounterListener counterListener) {
        Intrinsics.checkParameterIsNotNull(counterListener, "listener");
        SecondsCounter secondsCounter = (SecondsCounter) findCachedViewById(R.id.countdown);
        secondsCounter.seconds = 3;
        secondsCounter.listener = counterListener;
        SecondsCounter counter = (SecondsCounter) findCachedViewById(R.id.countdown);
        ConstraintLayout counterHolder = (ConstraintLayout) counter.findCachedView(velrato.android.library.common.R.id.counter_holder);
        Intrinsics.checkExpressionValueIsNotNull(counterHolder, "counter_holder");
        counterHolder.setVisibility(View.VISIBLE);
        // The Ref holders are mutable boxes handed to the timer, which can update the remaining
        // seconds and milliseconds in place.
        Ref.IntRef secondsLeft = new Ref.IntRef();
        secondsLeft.element = counter.seconds;
        Ref.LongRef millisLeft = new Ref.LongRef();
        // The 1000L literal keeps the multiplication in long arithmetic.
        millisLeft.element = counter.seconds * 1000L;
        counter.showNumber(secondsLeft.element);
        CountDownTimer countDownTimer = counter.timer;
        // Cancels any timer still running, so a repeated call restarts the count instead of
        // running two timers at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        counter.timer = new SecondsCounterTimer(counter, millisLeft, secondsLeft, millisLeft.element).start();
    }

    /**
     * Passes shouldStartPlayback through as the third argument. The first and last flags are fixed
     * at true and false.
     */
    public final void playActivityInfo(ActivityDetails activityDetails, boolean shouldStartPlayback) {
        Intrinsics.checkParameterIsNotNull(activityDetails, "activityInfo");
        VideoActivityPresenter videoActivityPresenter = this.presenter;
        if (videoActivityPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        Intrinsics.checkParameterIsNotNull(activityDetails, "activityInfo");
        videoActivityPresenter.log("onPlayActivityInfo");
        videoActivityPresenter.prepareActivityInfoForPlay(activityDetails, true, shouldStartPlayback, false);
    }

    /**
     * The click handler sits on the inner frame, so changing only this layout's clickable flag
     * would not stop frame clicks. The frame is toggled too.
     */
    @Override
    public final void setClickable(boolean clickable) {
        super.setClickable(clickable);
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(R.id.videoframe);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "videoframe");
        relativeLayout.setClickable(clickable);
    }

    @Override
    public final void setVideoUri(Uri uri) {
        // Once the new source is prepared, the onPrepared handler set in the constructor decides
        // whether playback starts.
        Intrinsics.checkParameterIsNotNull(uri, "videoUri");
        ((HackedVideoView) findViewById(R.id.hacked_video_view)).setVideoURI(uri);
    }

    @Override
    public final void showStartPauseButton() {
        // Full alpha is restored before showing the button, so a value left by an earlier change
        // does not keep it faded.
        ImageView imageView = (ImageView) findCachedViewById(R.id.button_start_pause);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "button_start_pause");
        imageView.setAlpha(1.0f);
        ImageView startPauseButton = (ImageView) findCachedViewById(R.id.button_start_pause);
        Intrinsics.checkExpressionValueIsNotNull(startPauseButton, "button_start_pause");
        startPauseButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideStartPauseButton() {
        ImageView imageView = (ImageView) findCachedViewById(R.id.button_start_pause);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "button_start_pause");
        imageView.setVisibility(View.GONE);
    }

    /**
     * Acts only when the button is not visible. It then shows the play image with a 200 ms
     * fade-in. Any exception thrown while doing so is caught and dropped, so callers never see it.
     */
    @Override
    public final void showPlayButton() {
        try {
            ImageView imageView = (ImageView) findCachedViewById(R.id.button_start_pause);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "button_start_pause");
            if (imageView.getVisibility() != View.VISIBLE) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(200);
                ImageView startPauseButton = (ImageView) findCachedViewById(R.id.button_start_pause);
                Intrinsics.checkExpressionValueIsNotNull(startPauseButton, "button_start_pause");
                startPauseButton.setVisibility(View.VISIBLE);
                ((ImageView) findCachedViewById(R.id.button_start_pause)).setImageResource(R.drawable.btn_workoutplayer_play);
                ((ImageView) findCachedViewById(R.id.button_start_pause)).startAnimation(alphaAnimation);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Acts only when the button is visible. It sets the button GONE with the pressed pause image,
     * and runs a fade from 1 to 0 that starts after 200 ms and lasts 200 ms.
     */
    @Override
    public final void hidePlayButton() {
        ImageView imageView = (ImageView) findCachedViewById(R.id.button_start_pause);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "button_start_pause");
        if (imageView.getVisibility() == View.VISIBLE) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setStartOffset(200);
            alphaAnimation.setDuration(200);
            ImageView startPauseButton = (ImageView) findCachedViewById(R.id.button_start_pause);
            Intrinsics.checkExpressionValueIsNotNull(startPauseButton, "button_start_pause");
            startPauseButton.setVisibility(View.GONE);
            ((ImageView) findCachedViewById(R.id.button_start_pause)).setImageResource(R.drawable.btn_workoutplayer_pause_pressed);
            ((ImageView) findCachedViewById(R.id.button_start_pause)).startAnimation(alphaAnimation);
        }
    }

    /**
     * The default still drawable fills the still view while the image at the URL loads.
     */
    @Override
    public final void loadStill(String url) {
        Intrinsics.checkParameterIsNotNull(url, "stillUrl");
        ImageLoader loader = this.imageLoader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        loader.load(url).placeholder(R.drawable.ic_activity_still_default).into((ImageView) findCachedViewById(R.id.still));
    }

    /**
     * OK ends the activity through the completion listener and dismisses the dialog. Cancel only
     * cancels the dialog.
     */
    @Override
    public final void showConfirmDialog() {
        ActivityDialogFactory activityDialogFactory = this.dialogFactory;
        if (activityDialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        ConfirmDialog createProDialog = activityDialogFactory.createProDialog();
        createProDialog.setListener(new OkCancelDialog.OkCancelListener() {
            @Override
            public final void onOkClicked(Dialog dialog) {
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                // presenter.view was set to this view in the constructor, so this call reaches
                // notifyFinished below.
                ActivityVideoCallbacks activityVideoCallbacks = ActivityVideoView.this.getPresenter().view;
                if (activityVideoCallbacks == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                activityVideoCallbacks.notifyFinished();
                dialog.dismiss();
            }

            @Override
            public final void onCancelClicked(Dialog dialog) {
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                dialog.cancel();
            }
        });
        createProDialog.show();
    }

    @Override
    public final void startVideo() {
        ((HackedVideoView) findViewById(R.id.hacked_video_view)).start();
    }

    /**
     * Seeks to 0 before starting, so playback always begins at the first frame.
     */
    @Override
    public final void restartVideo() {
        ((HackedVideoView) findViewById(R.id.hacked_video_view)).seekTo(0);
        ((HackedVideoView) findViewById(R.id.hacked_video_view)).start();
    }

    @Override
    public final void pauseVideo() {
        ((HackedVideoView) findViewById(R.id.hacked_video_view)).pause();
    }

    @Override
    public final void showLoader() {
        BrandAwareLoader brandAwareLoader = (BrandAwareLoader) findCachedViewById(R.id.loader);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareLoader, "loader");
        brandAwareLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoader() {
        BrandAwareLoader brandAwareLoader = (BrandAwareLoader) findCachedViewById(R.id.loader);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareLoader, "loader");
        brandAwareLoader.setVisibility(View.GONE);
    }

    @Override
    public final void showNetworkError() {
        // The network error stays longer than the no-video message.
        Toast.makeText(getContext(), R.string.signuplogin_error_network_message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showVideoOverlay() {
        View overlay = findCachedViewById(R.id.video_overlay);
        Intrinsics.checkExpressionValueIsNotNull(overlay, "video_overlay");
        overlay.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showVideoOverlay, this fades the overlay out instead of changing its visibility.
     */
    @Override
    public final void hideVideoOverlay() {
        View overlay = findCachedViewById(R.id.video_overlay);
        Intrinsics.checkExpressionValueIsNotNull(overlay, "video_overlay");
        fadeOutView(overlay);
    }

    /**
     * If the still view is missing from the layout, a NullPointerException is thrown.
     */
    @Override
    public final void showStill() {
        ImageView imageView = (ImageView) findCachedViewById(R.id.still);
        if (imageView == null) {
            Intrinsics.throwNpe();
        }
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void fadeOutStill() {
        ImageView imageView = (ImageView) findCachedViewById(R.id.still);
        if (imageView == null) {
            Intrinsics.throwNpe();
        }
        fadeOutView((View) imageView);
    }

    @Override
    public final void hideStill() {
        ImageView imageView = (ImageView) findCachedViewById(R.id.still);
        if (imageView == null) {
            Intrinsics.throwNpe();
        }
        imageView.setVisibility(View.GONE);
    }

    /**
     * Fades from full to zero opacity over 200 ms. fillAfter keeps the view transparent
     * afterwards, although it stays VISIBLE and keeps its place in the layout.
     */
    private static void fadeOutView(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(200);
        view.startAnimation(alphaAnimation);
    }

    @Override
    public final void showProOnly() {
        ImageView imageView = (ImageView) findCachedViewById(R.id.pro_only);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "pro_only");
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProOnly() {
        ImageView imageView = (ImageView) findCachedViewById(R.id.pro_only);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "pro_only");
        imageView.setVisibility(View.GONE);
    }

    @Override
    public final void showVideoView() {
        View findViewById = findViewById(R.id.hacked_video_view);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById<HackedVideo…>(R.id.hacked_video_view)");
        ((HackedVideoView) findViewById).setVisibility(View.VISIBLE);
    }

    /**
     * Uses a short toast. The network error uses the long one.
     */
    @Override
    public final void showNoVideoError() {
        Toast.makeText(getContext(), R.string.novideo, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the duration straight from the video view each time, with no caching.
     */
    @Override
    public final int getDuration() {
        View findViewById = findViewById(R.id.hacked_video_view);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById<HackedVideo…>(R.id.hacked_video_view)");
        return ((HackedVideoView) findViewById).getDuration();
    }

    /**
     * Read by the frame-click handler through presenter.view to let pro users play placeholder
     * activities without video.
     */
    @Override
    public final boolean isProUser() {
        return this.proUser;
    }

    /**
     * Does nothing when setListener has not been called.
     */
    @Override
    public final void notifyFinished() {
        ActivityVideoCallbacks.VideoCompletionListener videoCompletionListener = this.listener;
        if (videoCompletionListener != null) {
            videoCompletionListener.onVideoCompleted();
        }
    }
}
