/*
 * Declares the view side of the activity video screen: commands the presenter and its states call
 * to drive playback, the countdown, the still image, the loader, overlays and the error and
 * pro-only displays, plus two queries, getDuration and isProUser, that they read back.
 * VideoCompletionListener is a separate hook through which the end of playback is reported.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view;

import android.net.Uri;

import velrato.android.common.structure.presentation.widget.secondscounter.view.SecondsCounter;

/**
 * What the activity video presenter and its states drive on the video view.
 */
public interface ActivityVideoCallbacks {

    void startCountdown(SecondsCounter.CounterListener counterListener);

    void setVideoUri(Uri uri);

    void showStartPauseButton();

    void hideStartPauseButton();

    void showPlayButton();

    void hidePlayButton();

    void loadStill(String url);

    void showConfirmDialog();

    void startVideo();

    void restartVideo();

    void pauseVideo();

    void showLoader();

    void hideLoader();

    void showNetworkError();

    void showVideoOverlay();

    void hideVideoOverlay();

    void showStill();

    void fadeOutStill();

    void hideStill();

    void showProOnly();

    void hideProOnly();

    void showVideoView();

    void showNoVideoError();

    int getDuration();

    boolean isProUser();

    void notifyFinished();

    /**
     * Told when a video has played to its end.
     */
    interface VideoCompletionListener {
        void onVideoCompleted();
    }
}
