/*
 * attach reads the view's day, marks it current and titles it, then shows the add-menu buttons
 * that the club features and the API level allow. Each day change updates the title and the today
 * item and publishes the date on DayEvents so the day pages follow. Results from the opened
 * screens come back through onActivityResult and onResultReceived. onResume and onPause show and
 * hide the tooltips, and onPause also folds the add menu.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import java.text.DateFormat;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DayEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryView;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCodeScanHandler;

/**
 * Drives the activity diary host screen: the selected day (title, "today" item, paging), the add
 * menu (activity browser, workouts, QR scanner, heart rate measurement), its tooltip, and the
 * results that come back from those screens. The day pages reload through DayEvents.
 */
public final class ActivityDiaryPresenter {
    /**
     * Set by injection before attach.
     */
    public Navigator navigator;
    public TooltipManager tooltipManager;
    public ClubFeatures clubFeatures;
    public QrCodeScanHandler qrCodeScanHandler;

    ActivityDiaryView view;
    TooltipManager.TooltipProvider tooltipProvider;

    public final void attach(ActivityDiaryView view, TooltipManager.TooltipProvider tooltipProvider) {
        this.view = view;
        this.tooltipProvider = tooltipProvider;
        Timestamp day = view.getSelectedDay();
        view.setCurrentDay(day);
        showDay(day);
        // Neither the QR button nor the workout button is hidden here when its feature is off.
        if (clubFeatures.isQrCodesEnabled()) {
            view.showScanQrButton();
        }
        if (clubFeatures.hasAnyPlanFeature()) {
            view.showWorkoutButton();
        }
        // The heart rate screen needs API 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            view.showHeartRateButton();
        } else {
            view.hideHeartRateButton();
        }
    }

    public final void onResume() {
        tooltipManager.showNext(tooltipProvider, "activity_diary");
    }

    public final void onPause() {
        tooltipManager.hideAllTooltips();
        view.collapseFabMenu();
    }

    /** The "today" item goes back to today. */
    public final void onRefresh() {
        // Today is read from the clock at the tap, then set as both selected and current, titled
        // and published like any other day change.
        Timestamp today = Timestamp.now();
        view.setSelectedDay(today);
        view.setCurrentDay(today);
        showDay(today);
        DayEvents.publishDate(today);
    }

    public final void onDayChanged(Timestamp day) {
        view.setSelectedDay(day);
        showDay(day);
        DayEvents.publishDate(day);
    }

    final void showDay(Timestamp day) {
        // The title is the full-style date in the device's default locale.
        view.setActionBarTitle(DateFormat.getDateInstance(DateFormat.FULL).format(day.toDate()));
        // The today item is offered only on days other than today.
        if (day.isToday()) {
            view.hideToday();
        } else {
            view.showToday();
        }
    }

    public final void onFabClicked() {
        tooltipManager.dismissTooltip("activity_list_fab");
    }

    public final void onAddClicked() {
        view.collapseFabMenu();
        navigator.openActivityBrowser(view.getSelectedDay());
    }

    public final void onDayDetailsClicked() {
        view.collapseFabMenu();
        navigator.openWorkouts(view.getSelectedDay());
    }

    public final void onSearchClicked() {
        view.collapseFabMenu();
        navigator.openQrCapture();
    }

    /** A measurement that belongs to no activity yet. */
    public final void onStartClicked() {
        view.collapseFabMenu();
        // The same API check as in attach guards the navigation itself; below that level the tap
        // only folds the menu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            navigator.openHeartRateMeasure(-1L);
        }
    }

    /** The QR scanner's result (request code 8): its result code tells what was scanned. */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request and result code is passed through unchanged, and the handler decides what
        // applies.
        qrCodeScanHandler.onActivityResult(requestCode, resultCode, data);
    }

    /** The activity browser's result (request code 1): added activities show on the day. */
    public final void onResultReceived(int resultCode) {
        // A cancelled or failed result changes nothing; OK publishes a refresh, and the day pages
        // reload on it.
        if (resultCode == Activity.RESULT_OK) {
            DayEvents.publishRefresh();
        }
    }
}
