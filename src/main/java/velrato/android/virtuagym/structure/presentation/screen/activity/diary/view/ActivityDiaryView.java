/*
 * Contract the presenter uses to drive the diary screen. ActivityDiaryActivity implements it and
 * passes itself to presenter.attach; it covers the selected and current day, the title, the today
 * item, the fab buttons and a one-shot scroll-to-bottom flag.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import velrato.android.common.structure.data.metrics.Timestamp;

/**
 * The view contract for {@link ActivityDiaryActivity}.
 */
public interface ActivityDiaryView {

    void collapseFabMenu();

    Timestamp getSelectedDay();

    void hideHeartRateButton();

    void hideToday();

    void setCurrentDay(Timestamp timestamp);

    void setSelectedDay(Timestamp timestamp);

    void setActionBarTitle(String s);

    void showHeartRateButton();

    void showScanQrButton();

    void showToday();

    void showWorkoutButton();

    boolean shouldScrollToBottom();

    void clearScrollToBottom();
}
