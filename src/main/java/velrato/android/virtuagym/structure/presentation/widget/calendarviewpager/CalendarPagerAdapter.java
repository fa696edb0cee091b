/*
 * Pages through a fixed range of 1000 calendar periods around a base date held in calendar, which
 * starts at now. Subclasses choose the unit and build each page's fragment from the date that
 * getDateAt computes for its position. setDate moves the base date and forces every page to
 * rebuild.
 */
package velrato.android.virtuagym.structure.presentation.widget.calendarviewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import velrato.android.common.structure.data.metrics.Timestamp;

import java.util.Calendar;

public abstract class CalendarPagerAdapter extends FragmentStatePagerAdapter {

    public enum CalendarUnit {
        DAY(Calendar.DAY_OF_YEAR),
        WEEK(Calendar.WEEK_OF_YEAR),
        MONTH(Calendar.MONTH),
        YEAR(Calendar.YEAR);

        private int mCalendarField;

        CalendarUnit(int calendarField) {
            this.mCalendarField = calendarField;
        }

        public int getCalendarField() {
            return mCalendarField;
        }
    }

    private Calendar calendar = Timestamp.toCalendar(Timestamp.now());

    public CalendarPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        Timestamp date = getDateAt(position);
        return createFragment(date, position);
    }

    protected int getCenterPosition() {
        // 1000 / 2f is 500.0, so position 500 shows the base date. With WEEK, position 497 is
        // three weeks earlier.
        return Math.round(getCount() / 2f);
    }

    protected abstract Fragment createFragment(Timestamp date, int position);

    protected abstract CalendarUnit getCalendarUnit();

    @Override
    public int getCount() {
        return 1000;
    }

    public void setDate(Timestamp date) {
        calendar = Timestamp.toCalendar(date);
        notifyDataSetChanged();
    }

    public Timestamp getDateAt(int position) {
        int pageOffset = position - getCenterPosition();
        int calendarField = getCalendarUnit().getCalendarField();
        // Shifts the shared calendar by the offset, reads it, then shifts it back, so the base
        // date is unchanged for the next call.
        calendar.add(calendarField, pageOffset);
        Timestamp date = Timestamp.fromMillis(calendar.getTimeInMillis());
        calendar.add(calendarField, -pageOffset);
        return date;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager recreate them after setDate.
        return POSITION_NONE;
    }

}
