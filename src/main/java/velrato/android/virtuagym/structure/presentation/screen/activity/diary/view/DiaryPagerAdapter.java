/*
 * Supplies one ActivityDiaryDayFragment per calendar day to the CalendarViewPager, passing the day
 * as millis under "extra_selected_date", the same key the activity reads. It also maps a Timestamp
 * back to its page index.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.progresstracker.util.date.DayDifferenceCalculator;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.ActivityDiaryDayFragment;
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarPagerAdapter;

public final class DiaryPagerAdapter extends CalendarPagerAdapter {

    public DayDifferenceCalculator progressTracker;

    public DiaryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final CalendarUnit getCalendarUnit() {
        // Each page step is one day.
        return CalendarUnit.DAY;
    }

    @Override
    public final Fragment createFragment(Timestamp day, int position) {
        ActivityDiaryDayFragment fragment = new ActivityDiaryDayFragment();
        Bundle args = new Bundle();
        args.putLong("extra_selected_date", day.toMillis());
        fragment.setArguments(args);
        return (Fragment) fragment;
    }

    // Offsets the center page by the number of days between the given day and the center day.
    public final int getPositionForDay(Timestamp day) {
        // Both days are cut to midnight so that the time of day does not change the count. With a
        // center position of 100 and a distance of 3, a day before the center maps to 97 and a day
        // after it maps to 103.
        Timestamp centerDay = this.getDateAt(super.getCenterPosition());
        int distance = new DayDifferenceCalculator().daysBetween(day.withTime(0, 0, 0), centerDay.withTime(0, 0, 0));
        int centerPosition;
        if (day.isBefore(centerDay)) {
            centerPosition = super.getCenterPosition();
            return centerPosition - distance;
        } else {
            centerPosition = super.getCenterPosition();
            return centerPosition + distance;
        }
    }
}
