/*
 * Drives the video area of an activity screen as a small state machine. prepareActivityInfoForPlay
 * loads the still and starts an Rx URI lookup, YouTube or offline, whose result the Action classes
 * pass back to the static on… handlers; a failed offline lookup can start a download that, on
 * success, runs prepare again. The play methods optionally show a one-shot countdown, switch to
 * the playing state and emit the started event on VideoActivityBus, while pauseVideo reverses
 * that. Every view change goes through a VideoState object, and the injected fields must be set
 * before use, or Kotlin's uninitialized-property exception is thrown.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import android.content.Context;
import android.net.Uri;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.video.store.VideoFileStore;
import velrato.android.common.structure.presentation.widget.secondscounter.view.SecondsCounter;
import velrato.android.ui.activity.playlist.PlaylistEventBus;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;
import velrato.android.ui.activity.presentation.widget.video.activity.download.OfflineVideoUriRetriever;
import velrato.android.ui.activity.presentation.widget.video.activity.download.VideoDataHolder;
import velrato.android.ui.activity.presentation.widget.video.activity.download.YouTubeVideoUriRetriever;
import velrato.android.ui.activity.presentation.widget.video.activity.state.DownloadingState;
import velrato.android.ui.activity.presentation.widget.video.activity.state.InitialState;
import velrato.android.ui.activity.presentation.widget.video.activity.state.PausedState;
import velrato.android.ui.activity.presentation.widget.video.activity.state.PlayingState;
import velrato.android.ui.activity.presentation.widget.video.activity.state.VideoState;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Single;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class VideoActivityPresenter {

    public static final Companion Companion = new Companion((byte) 0);
    /**
     * True only between a started playback and the next pauseVideo or prepared activity; it stops
     * play calls from starting twice.
     */
    public boolean isStarted;
    /**
     * Set from canPlayVideo when downloading starts and on each prepare; it is handed on to
     * startDownloadingVideo and back into prepare after a download, and is cleared once playback
     * starts.
     */
    public boolean autoPlay;
    /**
     * One-shot flag: runWithCounter clears it when it starts a countdown, so only the first play
     * after it is set shows the counter.
     */
    public boolean shouldShowCounter;
    /**
     * When true, a failed offline URI lookup falls back to downloading the video instead of
     * showing the initial state; download start and every started playback clear it.
     */
    private boolean shouldStartPlayback;
    public boolean isReady, isLoaded, isPrepared;
    /**
     * True while a countdown from runWithCounter is on screen; it lets pauseVideo act before
     * playback has started.
     */
    private boolean isCounterRunning;
    /**
     * Collaborators are assigned from outside; every read of them checks for null and throws
     * Kotlin's uninitialized-property exception.
     */
    public VideoActivityBus bus;
    public PlaylistEventBus activityRepository;
    public CardioActivityEvents cardioManager;
    public ActivityStrengthBus strengthManager;
    public YouTubeVideoUriRetriever youTubeUriRetrieveInteractor;
    public OfflineVideoUriRetriever localUriRetrieveInteractor;
    public VideoDataHolder localVideoDownloadInteractor;
    public ProfileHelper userDetails;
    public ActivityDetails activityInfo;
    public ActivityVideoCallbacks view;
    public Context context;
    /**
     * Holds the pending URI lookup or download; prepareActivityInfoForPlay clears it, which
     * unsubscribes anything still pending for the previous activity.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public final void showInitialState() {
        applyState(new InitialState());
    }

    /**
     * Every visual state change funnels through here: the state object decides the view calls from
     * the current activity, so view and activityInfo must already be set.
     */
    private void applyState(VideoState videoState) {
        ActivityVideoCallbacks activityVideoCallbacks = this.view;
        if (activityVideoCallbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        ActivityDetails activityDetails = this.activityInfo;
        if (activityDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
        }
        videoState.apply(activityVideoCallbacks, activityDetails);
    }

    /**
     * Resets playback flags for a new activity, shows its still and picks one of three paths: a
     * URI lookup when it has media, direct placeholder playback, or the initial state. For
     * example, a placeholder with no media, canPlayVideo true, autoplay allowed and a pro user
     * goes straight to playWithoutVideo; if any of those fails it shows the initial state.
     */
    public final void prepareActivityInfoForPlay(ActivityDetails activityInfo, boolean canPlayVideo, boolean shouldStartPlayback, boolean showCounter) {
        boolean z = false;
        log("prepareActivityInfoForPlay");
        // Cleared first so a late result from the previous activity's lookup or download cannot
        // act on this one.
        this.subscriptions.clear();
        this.autoPlay = canPlayVideo;
        this.shouldStartPlayback = shouldStartPlayback;
        this.shouldShowCounter = showCounter;
        // Readiness is cleared because the new activity has no URI yet, and it has not started.
        this.isLoaded = false;
        this.isStarted = false;
        this.activityInfo = activityInfo;
        this.isPrepared = true;
        ActivityVideoCallbacks activityVideoCallbacks = this.view;
        if (activityVideoCallbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        ActivityDetails activityDetails = this.activityInfo;
        if (activityDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
        }
        String stillUrl = activityDetails.getThumbnailUrl();
        Intrinsics.checkExpressionValueIsNotNull(stillUrl, "this.activityInfo.stillUrl");
        activityVideoCallbacks.loadStill(stillUrl);
        if (activityVideoCallbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        Subscription subscription;
        // The loader is hidden here and shown again only on the YouTube path, so the offline path
        // shows just the still while it looks up the file.
        activityVideoCallbacks.hideLoader();
        if (activityInfo.hasAnyMedia()) {
            CompositeSubscription subscriptions = this.subscriptions;
            log("getVideoUri");
            // Activities reporting hasImage are resolved through the YouTube retriever; all others
            // use the offline retriever, whose failure may start a download.
            if (activityInfo.hasImage()) {
                if (activityVideoCallbacks == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                activityVideoCallbacks.showLoader();
                log("getYouTubeUri");
                YouTubeVideoUriRetriever youTubeVideoUriRetriever = this.youTubeUriRetrieveInteractor;
                if (youTubeVideoUriRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("youTubeUriRetrieveInteractor");
                }
                if (activityDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
                }
                subscription = youTubeVideoUriRetriever.getVideoUriForActivity(activityDetails).subscribe(new YouTubeUriAction(this), new YouTubeUriNotFoundAction(this));
                Intrinsics.checkExpressionValueIsNotNull(subscription, "youTubeUriRetrieveIntera…otRetrieved() }\n        )");
            } else {
                log("getLocalVideoUri");
                OfflineVideoUriRetriever offlineVideoUriRetriever = this.localUriRetrieveInteractor;
                if (offlineVideoUriRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localUriRetrieveInteractor");
                }
                if (activityDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
                }
                subscription = offlineVideoUriRetriever.getLocalVideoUri(activityDetails).subscribe(new LocalVideoUriAction(this), new LocalVideoUriNotFoundAction(this));
                Intrinsics.checkExpressionValueIsNotNull(subscription, "localUriRetrieveInteract…otRetrieved() }\n        )");
            }
            // One lookup subscription per prepare; returning here keeps the placeholder check
            // below for activities without media.
            subscriptions.add(subscription);
            return;
        }
        // Reached only when the activity has no media, and all four conditions must hold to play
        // without a video.
        if (canPlayVideo && activityInfo.isPlaceholder() && canAutoPlay()) {
            if (activityVideoCallbacks == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            if (activityVideoCallbacks.isProUser()) {
                z = true;
            }
        }
        if (z) {
            playWithoutVideo();
            return;
        }
        showInitialState();
    }

    /**
     * Shared end of both URI lookups: it shows the video view and hands it the URI but starts
     * nothing, since startVideo and restartVideo are called only from playPreparedVideo.
     */
    private final void onUriRetrieved(Uri uri) {
        log("onUriRetrieved");
        log("prepareVideoView");
        ActivityVideoCallbacks activityVideoCallbacks = this.view;
        if (activityVideoCallbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        activityVideoCallbacks.showVideoView();
        activityVideoCallbacks = this.view;
        if (activityVideoCallbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        activityVideoCallbacks.setVideoUri(uri);
    }

    /**
     * Starts an activity without a video: after an optional countdown it shows the playing state
     * and announces the start on the bus. The isStarted check ignores repeat calls until
     * pauseVideo or a new prepare clears it.
     */
    public final void playWithoutVideo() {
        log("playWithoutVideo");
        if (!this.isStarted) {
            runWithCounter(() -> {
                showPlayingState(this);
                // Its result is unused; since emitStartedPlaying is static, the call only checks
                // that bus was injected.
                getBus();
                VideoActivityBus.emitStartedPlaying(access$getActivityInfo$p(this));
                access$setStarted$p(this);
                access$clearAutoPlay(this);
                access$setShouldStartPlayback$p(this, false);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Starts the video already handed to the view, after an optional countdown, choosing
     * restartVideo for looping reps exercises and startVideo otherwise.
     */
    public final void playPreparedVideo() {
        log("playPreparedVideo");
        if (!this.isStarted) {
            runWithCounter(() -> {
                showPlayingState(this);
                boolean loopVideo;
                // Strength exercises counted in reps may play their video in a loop
                if (access$getActivityInfo$p(this).isLocked() && access$getActivityInfo$p(this).getWorkout() != null) {
                    Exercise activity = access$getActivityInfo$p(this).getWorkout();
                    Intrinsics.checkExpressionValueIsNotNull(activity, "activityInfo.activity");
                    loopVideo = activity.getMeasurement() == SetType.REPS && access$getActivityInfo$p(this).hasVideo();
                } else {
                    loopVideo = false;
                }
                if (loopVideo) {
                    access$getView$p(this).restartVideo();
                } else {
                    access$getView$p(this).startVideo();
                }
                // The limit is set from the view's duration after the video starts and before the
                // started event, so listeners receive the activity with its limit filled in.
                access$getActivityInfo$p(this).setLimit(access$getView$p(this).getDuration());
                getBus();
                VideoActivityBus.emitStartedPlaying(access$getActivityInfo$p(this));
                // Flags change only inside the callback, so if the countdown is hidden instead of
                // finishing the presenter stays not started.
                access$setStarted$p(this);
                access$clearAutoPlay(this);
                access$setShouldStartPlayback$p(this, false);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the downloading state and stores the activity's video file, then reports to
     * onVideoDownloadSuccess or onVideoDownloadError.
     */
    public final void startDownloadingVideo(boolean canPlayVideo) {
        log("startDownloadingVideo");
        this.autoPlay = canPlayVideo;
        applyState(new DownloadingState());
        log("downloadVideo");
        this.shouldStartPlayback = false;
        ActivityDetails activityDetails = this.activityInfo;
        if (activityDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
        }
        ActivityDefinition definition = activityDetails.getDefinition();
        VideoDataHolder videoDataHolder = this.localVideoDownloadInteractor;
        if (videoDataHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localVideoDownloadInteractor");
        }
        Intrinsics.checkExpressionValueIsNotNull(definition, "definition");
        Intrinsics.checkParameterIsNotNull(definition, "definition");
        VideoFileStore videoRequester = videoDataHolder.activityStore;
        if (videoRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityStore");
        }
        // The work runs on the IO scheduler and the result is observed on the main thread, because
        // both callbacks touch the view.
        Single<Boolean> downloadObservable = videoRequester.storeVideo(definition).toSingle().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(downloadObservable, "mVideoRequester.download…dSchedulers.mainThread())");
        Subscription subscription = downloadObservable.subscribe(new VideoDownloadSuccessAction(this), new VideoDownloadErrorAction(this));
        // Kept in subscriptions so a new prepare cancels a download still running.
        this.subscriptions.add(subscription);
    }

    /**
     * Acts only while a countdown runs or playback has started, so pause requests in other states
     * do nothing. It pauses the view, shows the paused state, emits the paused event and clears
     * isStarted so a later play can start again; isCounterRunning is left to the countdown
     * listener.
     */
    public final void pauseVideo() {
        if (this.isCounterRunning || this.isStarted) {
            log("pauseVideo");
            ActivityVideoCallbacks activityVideoCallbacks = this.view;
            if (activityVideoCallbacks == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            activityVideoCallbacks.pauseVideo();
            applyState(new PausedState());
            VideoActivityBus videoActivityBus = this.bus;
            if (videoActivityBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bus");
            }
            VideoActivityBus.emitPausedPlaying();
            this.isStarted = false;
        }
    }

    /**
     * Runs the action at once, or behind a countdown the first time after shouldShowCounter was
     * set. Finishing the countdown clears isCounterRunning and runs the action; hiding it pauses
     * and clears the flag, and the action never runs.
     */
    private final void runWithCounter(final Function0<Unit> action) {
        if (this.shouldShowCounter) {
            this.shouldShowCounter = false;
            ActivityVideoCallbacks activityVideoCallbacks = this.view;
            if (activityVideoCallbacks == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            this.isCounterRunning = true;
            activityVideoCallbacks.startCountdown(new SecondsCounter.CounterListener() {
                @Override
                public final void onFinished() {
                    VideoActivityPresenter.clearCounterRunning(VideoActivityPresenter.this);
                    action.invoke();
                }

                @Override
                public final void onHidden() {
                    // Pausing before clearing isCounterRunning keeps pauseVideo's guard true even
                    // though playback has not started, so the paused state and event still appear.
                    VideoActivityPresenter.onCounterPaused(VideoActivityPresenter.this);
                    VideoActivityPresenter.clearCounterRunning(VideoActivityPresenter.this);
                }
            });
            return;
        }
        action.invoke();
    }

    /**
     * Non-custom activities may always autoplay; custom ones follow the app-wide preference in
     * VelratoAppBase.prefs, and for them userDetails must be set or the check throws.
     */
    public final boolean canAutoPlay() {
        ActivityDetails activityDetails = this.activityInfo;
        if (activityDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
        }
        if (activityDetails.isCustom()) {
            ProfileHelper profileHelper = this.userDetails;
            if (profileHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            if (!VelratoAppBase.prefs.isAutoPlayEnabled()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the message twice, plain and tagged with the class name, e.g. "VideoActivityPresenter
     * : pauseVideo".
     */
    public final void log(String message) {
        getClass().getSimpleName();
        Logger.log(message);
        String instanceName = getClass().getSimpleName();
        Logger.logTagged(instanceName + " : " + message);
    }

    public final VideoActivityBus getBus() {
        VideoActivityBus videoActivityBus = this.bus;
        if (videoActivityBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bus");
        }
        return videoActivityBus;
    }

    /**
     * Static helpers used by the lambdas and Action classes; each reads or writes one field, and
     * the getters throw Kotlin's uninitialized-property exception when the field is null.
     */
    public static final void access$setShouldStartPlayback$p(VideoActivityPresenter $receiver, boolean z) {
        $receiver.shouldStartPlayback = z;
    }

    public static final ActivityDetails access$getActivityInfo$p(VideoActivityPresenter $receiver) {
        ActivityDetails activityDetails = $receiver.activityInfo;
        if (activityDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
        }
        return activityDetails;
    }

    public static final void access$setStarted$p(VideoActivityPresenter $receiver) {
        $receiver.isStarted = true;
    }

    public static final void access$clearAutoPlay(VideoActivityPresenter $receiver) {
        $receiver.autoPlay = false;
    }

    public static final ActivityVideoCallbacks access$getView$p(VideoActivityPresenter $receiver) {
        ActivityVideoCallbacks activityVideoCallbacks = $receiver.view;
        if (activityVideoCallbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return activityVideoCallbacks;
    }

    public static final void clearCounterRunning(VideoActivityPresenter $receiver) {
        $receiver.isCounterRunning = false;
    }

    /**
     * Entry point for the Action classes; pauseVideo's guard decides whether anything happens.
     */
    public static final void onCounterPaused(VideoActivityPresenter $receiver) {
        $receiver.pauseVideo();
    }

    public static final void onYouTubeUriRetrieved(VideoActivityPresenter $receiver, Uri uri) {
        $receiver.log("onYouTubeUriRetrieved");
        $receiver.onUriRetrieved(uri);
    }

    /**
     * Unlike the offline path, a failed YouTube lookup never falls back to a download; it resets
     * to the initial state and reports a network error.
     */
    public static final void onYouTubeUriNotRetrieved(VideoActivityPresenter $receiver) {
        $receiver.log("onYouTubeUriNotRetrieved");
        $receiver.showInitialState();
        ActivityVideoCallbacks activityVideoCallbacks = $receiver.view;
        if (activityVideoCallbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        activityVideoCallbacks.showNetworkError();
    }

    public static final void onLocalVideoUriRetrieved(VideoActivityPresenter $receiver, Uri uri) {
        $receiver.log("onLocalVideoUriRetrieved");
        $receiver.onUriRetrieved(uri);
    }

    /**
     * Downloads only if shouldStartPlayback is set and autoplay is allowed; a custom activity with
     * the autoplay preference off, for instance, gets the initial state even when
     * shouldStartPlayback is true.
     */
    public static final void onLocalVideoUriNotRetrieved(VideoActivityPresenter $receiver) {
        $receiver.log("onLocalVideoUriNotRetrieved");
        if ($receiver.shouldStartPlayback && $receiver.canAutoPlay()) {
            $receiver.startDownloadingVideo($receiver.autoPlay);
        } else {
            $receiver.showInitialState();
        }
    }

    public static final void showPlayingState(VideoActivityPresenter $receiver) {
        $receiver.applyState(new PlayingState());
    }

    public static final void onVideoDownloadSuccess(VideoActivityPresenter $receiver) {
        $receiver.log("onVideoDownloadSuccess");
        ActivityDetails activityDetails = $receiver.activityInfo;
        if (activityDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
        }
        // Passing false for shouldStartPlayback means a second failed offline lookup ends in the
        // initial state, so lookup and download cannot repeat each other endlessly.
        $receiver.prepareActivityInfoForPlay(activityDetails, $receiver.autoPlay, false, $receiver.shouldShowCounter);
    }

    /**
     * Resets the view, then reports that no video is available; the playback flags keep their
     * values.
     */
    public static final void onVideoDownloadError(VideoActivityPresenter $receiver) {
        $receiver.log("onVideoDownloadError");
        $receiver.showInitialState();
        ActivityVideoCallbacks activityVideoCallbacks = $receiver.view;
        if (activityVideoCallbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        activityVideoCallbacks.showNoVideoError();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
