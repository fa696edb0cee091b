/*
 * Lists the calls MeasurePresenter makes on the measuring screen to fill in the activity, timer,
 * effort and zone, and to switch the buttons below the pages.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;

/**
 * The heart rate measuring screen as MeasurePresenter drives it.
 */
public interface MeasureView {
    /**
     * The local id of the activity being measured, or null to continue the latest measurement.
     */
    Long getActivityId();

    void showLoading();

    void hideLoading();

    void setTitle(String title);

    void setSubtitle(String subtitle);

    /**
     * In the activity, setDuration and setTime both write the same timer text.
     */
    void setDuration(String duration);

    void setTime(String time);

    void setEffort(int effort);

    void setZone(HeartRateZone zone);

    void showConnected();

    void showMeasuringState();

    void keepScreenOn();

    /**
     * In the activity this turns the single button into a pause button rather than hiding it.
     */
    void hideStartButton();

    void hideStopButton();

    /**
     * Measuring is paused: the resume and end buttons show.
     */
    void showPauseButton();

    /**
     * Measuring goes on: the pause button shows.
     */
    void showResumeButton();

    void showRestartButton();

    void showResultsButton();

    void updateNotificationState();
}
