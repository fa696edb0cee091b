package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Holds the state for a certain month
 */
public final class MonthState {
    public HashMap<String, DayCell> days = new HashMap<>();
    private final Timestamp month;

    public MonthState(Timestamp month) {
        this.month = month;
    }

    /**
     * Midnight handling is left to the caller; this returns the grid start date with the month's
     * time of day.
     */
    public final Timestamp getGridStart() {
        return Timestamp.fromMillis(getGridStartCalendar().getTimeInMillis());
    }

    /**
     * Shifts the calendar to go to the starting day of the 6x7 grid we're showing
     */
    public final Calendar getGridStartCalendar() {
        Calendar gridStart = Timestamp.toCalendar(month);
        gridStart.set(Calendar.DAY_OF_MONTH, 1);

        // Day of the week on which the month's first day falls.
        int dayOfMonth = gridStart.get(Calendar.DAY_OF_WEEK);
        int firstDayOfWeek = VelratoAppBase.getFirstDayOfWeek();
        gridStart.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
        // Moving to the first day of the week jumps within the current week. When the month starts
        // on that day itself, stepping back a week makes at least one day of the previous month
        // visible in the first row.
        if (firstDayOfWeek == dayOfMonth) {
            //If the first day in the grid is the same as the first day in the month, then we need to go back 1 week.
            gridStart.add(Calendar.DAY_OF_MONTH, -7);
        }
        return gridStart;
    }

    public final Timestamp getMonthDate() {
        return month;
    }
}
