/*
 * Drives the screen where a coach edits a client's pro period. It keeps the chosen start and end
 * dates and tells a ProView what to show. startDate and maxDate hold the dates: the setters push
 * them to the view, and the picker methods derive the allowed ranges from them. ShowProStateAction
 * fills these fields from a loaded member. The view must be assigned before any method reaches it,
 * or UninitializedPropertyAccessException is thrown.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter;

import java.util.Calendar;
import java.util.Date;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model.ClientProUpdater;

import kotlin.jvm.internal.Intrinsics;

public final class ClientProPresenter {
    public AnalyticsTracker analyticsBus;
    /**
     * The last loaded member, written by ClientLoadedAction.
     */
    public Member coachClient;
    public CoachClientQuery coachClientLoader;
    public ClientProUpdater coachClientProUpdater;
    /**
     * Whether the screen treats the client as pro. ShowProStateAction sets it, and
     * ProChangedAction reads it to choose the analytics event.
     */
    public boolean isPro;
    /**
     * The chosen pro end, or null when there is no end. The start picker's upper bound is the day
     * before this date.
     */
    public Calendar maxDate;
    /**
     * Holds Rx subscriptions so they can be unsubscribed together.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * The chosen pro start. It holds the moment the presenter was created until setStartDate
     * replaces it.
     */
    public Calendar startDate = Calendar.getInstance();
    public ProView view;

    /**
     * The screen contract the presenter drives. The show and hide pairs toggle parts of the
     * layout, and the two picker methods open date dialogs bounded by the given timestamps, where
     * a null bound means no limit is passed.
     */
    public interface ProView {
        void closeScreen();

        long getClientId();

        void hideEndDateField();

        void hideEndDateLabel();

        void hideProDurationHint();

        void hideProFields();

        void hideProgress();

        void hideStartDateField();

        void hideStartDateLabel();

        void setEndDate(Date date);

        void setStartDate(Date date);

        void showDatePicker(Calendar selectedDate, Timestamp minDate);

        void showDateRangePicker(Calendar selectedDate, Timestamp minDate, Timestamp maxDate);

        void showEndDateField();

        void showEndDateLabel();

        void showError();

        void showPicture(String pictureUrl);

        void showProDurationHint();

        void showProFields();

        void showProgress();

        void showStartDateField();

        void showStartDateLabel();
    }

    /**
     * A static accessor used by the Lambda action classes to reach the view. It throws
     * UninitializedPropertyAccessException when no view has been set.
     */
    public static final ProView getView(ClientProPresenter clientProPresenter) {
        ProView proView = clientProPresenter.view;
        if (proView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return proView;
    }

    // The day after a start date that lies in the future, otherwise tomorrow.
    private final Timestamp getDefaultStartDate() {
        Timestamp timestamp;
        // The comparison is with the current moment, so a start later today also counts as future.
        // For example, at 10:00 with a start today at 18:00, the default becomes tomorrow at
        // 18:00.
        if (this.startDate.after(Calendar.getInstance())) {
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull((Object) instance, "dayAfterStartDate");
            instance.setTimeInMillis(this.startDate.getTimeInMillis());
            // Field 6 is Calendar.DAY_OF_YEAR, so this adds one day and rolls the month and year
            // over as needed; for example, 31 December becomes 1 January.
            instance.add(6, 1);
            timestamp = Timestamp.fromMillis(instance.getTimeInMillis());
            Intrinsics.checkExpressionValueIsNotNull((Object) timestamp, "Timestamp.fromMillis(day\u2026erStartDate.timeInMillis)");
            return timestamp;
        }
        Calendar instance2 = Calendar.getInstance();
        instance2.add(6, 1);
        Intrinsics.checkExpressionValueIsNotNull((Object) instance2, "tomorrow");
        timestamp = Timestamp.fromMillis(instance2.getTimeInMillis());
        Intrinsics.checkExpressionValueIsNotNull((Object) timestamp, "Timestamp.fromMillis(tomorrow.timeInMillis)");
        return timestamp;
    }

    /**
     * The calendar itself is stored, not a copy, so later changes made to that object also change
     * startDate. The view receives its current Date.
     */
    public final void setStartDate(Calendar calendar) {
        this.startDate = calendar;
        ProView proView = this.view;
        if (proView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        proView.setStartDate(calendar.getTime());
    }

    /**
     * A null calendar means there is no end date: the view gets a null date and the end label is
     * hidden. Otherwise the label is shown.
     */
    public final void setEndDate(Calendar calendar) {
        this.maxDate = calendar;
        ProView proView = this.view;
        if (proView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        proView.setEndDate(calendar != null ? calendar.getTime() : null);
        if (calendar == null) {
            ProView proView2 = this.view;
            if (proView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            proView2.hideEndDateLabel();
            return;
        }
        ProView proView3 = this.view;
        if (proView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        proView3.showEndDateLabel();
    }

    /**
     * The start can be picked from now up to the day before the end date, so the start stays
     * before the end. For example, an end of 20 March allows starts up to 19 March. With no end,
     * the upper bound is null.
     */
    public final void showStartDatePicker() {
        ProView proView = this.view;
        if (proView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        Calendar calendar = this.startDate;
        Timestamp now = Timestamp.now();
        Intrinsics.checkExpressionValueIsNotNull((Object) now, "Timestamp.now()");
        Timestamp timestamp = null;
        Calendar instance;
        if (this.maxDate != null) {
            // A fresh Calendar is used so that subtracting a day leaves maxDate itself unchanged.
            instance = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull((Object) instance, "maxDate");
            Calendar calendar2 = this.maxDate;
            if (calendar2 == null) {
                Intrinsics.throwNpe();
            }
            instance.setTimeInMillis(calendar2.getTimeInMillis());
            instance.add(6, -1);
        } else {
            instance = null;
        }
        if (instance != null) {
            timestamp = Timestamp.fromMillis(instance.getTimeInMillis());
        }
        proView.showDateRangePicker(calendar, now, timestamp);
    }

    /**
     * Opens a single-date picker for the end date, with the earliest allowed date taken from
     * getDefaultStartDate. For example, a future start of 10 April gives 11 April as the earliest
     * date. The picker preselects the current end date when one exists.
     */
    public final void showDatePicker() {
        if (this.maxDate != null) {
            ProView proView = this.view;
            if (proView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            Calendar calendar = this.maxDate;
            if (calendar == null) {
                Intrinsics.throwNpe();
            }
            proView.showDatePicker(calendar, getDefaultStartDate());
            return;
        }
        // With no end date, the earliest allowed date is also preselected, so the picker opens on
        // a day it accepts.
        Timestamp startDate = getDefaultStartDate();
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull((Object) instance, "selectedDate");
        instance.setTimeInMillis(startDate.getMillis());
        ProView proView = this.view;
        if (proView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        proView.showDatePicker(instance, startDate);
    }
}
