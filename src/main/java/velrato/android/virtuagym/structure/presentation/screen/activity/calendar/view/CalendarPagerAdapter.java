/*
 * Supplies month pages to the calendar pager. Each page is a CalendarPageFragment whose arguments
 * carry that page's date under "extra_selected_date". getPositionOf maps a date back to a pager
 * position by counting months from the date shown at the adapter's centre position.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.CalendarPageFragment;

import java.util.Calendar;

/**
 * A pager adapter that only provides calender page fragments for the given months.
 */
public final class CalendarPagerAdapter extends velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarPagerAdapter {
	@Override
	public final CalendarUnit getCalendarUnit() {
		return CalendarUnit.MONTH;
	}

	@Override
	public final Fragment createFragment(Timestamp timestamp, int position) {
		CalendarPageFragment fragment = new CalendarPageFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("extra_selected_date", timestamp.toMillis());
		fragment.setArguments(bundle);
		return fragment;
	}

	public final int getPositionOf(Timestamp date) {
		Timestamp currentlySelected = this.getDateAt(this.getCenterPosition());
		// The distance uses only the Calendar.MONTH fields. For example, a centre date in May (4)
		// and a target in February (1) give a distance of 3, and since February comes before May
		// the position is centre minus 3.
		int dist = Math.abs(Timestamp.toCalendar(currentlySelected).get(Calendar.MONTH) - Timestamp.toCalendar(date).get(Calendar.MONTH));
		int position;
		if (date.isBefore(currentlySelected)) {
			position = this.getCenterPosition() - dist;
		} else {
			position = this.getCenterPosition() + dist;
		}

		return position;
	}

	@Override
	public final int getCount() {
		return 73;
	}

	public CalendarPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}
}
