/*
 * Passes the pager's date-selected callback to the activity's presenter as a month change, so a
 * swipe updates the title, the today button and analytics.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar.presenter.CalendarPresenter;
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarViewPager;

final class PageChangeListener implements CalendarViewPager.DateSelectedListener {
	final ActivityCalendarActivity calendarActivity;

	@Override
	public final void onDateSelected(Timestamp month) {
		// The presenter is read at callback time, so injection in onCreate must already have run
		// before the first swipe arrives.
		CalendarPresenter presenter = this.calendarActivity.presenter;

		presenter.onMonthSelected(month);
	}

	PageChangeListener(ActivityCalendarActivity activity) {
		this.calendarActivity = activity;
	}
}
