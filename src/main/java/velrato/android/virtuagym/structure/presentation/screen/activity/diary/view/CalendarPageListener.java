/*
 * Forwards each date the CalendarViewPager reports to the presenter's onDayChanged.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarViewPager;

final class CalendarPageListener implements CalendarViewPager.DateSelectedListener {

    @Override
    public final void onDateSelected(Timestamp timestamp) {
        // The presenter is fetched from the activity on every call, so it must be injected before
        // the first page change.
        activity.getPresenter().onDayChanged(timestamp);
    }

    CalendarPageListener(ActivityDiaryActivity activity) {
        this.activity = activity;
    }

    final ActivityDiaryActivity activity;
}
