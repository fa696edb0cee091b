/*
 * Runs HistoryLoader's inner DailyGrouper and WeeklyGrouper on a few loaded rows and checks the
 * bars they produce. Each grouper runs from a start date up to the current period. It gives a zero
 * entry for every day or week without data, and sums the kcal of rows in the same week.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import velrato.android.common.structure.data.metrics.Timestamp;

/**
 * The history card's chart gets one bar per day (or week) of the period: the groupers fill the
 * gaps with zero entries and merge the loaded rows of a week.
 */
public class HistoryLoaderTest {

    /**
     * The result keeps the current time of day, so the test dates are compared by day, never by
     * exact instant.
     */
    private static Timestamp daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return Timestamp.fromMillis(calendar.getTimeInMillis());
    }

    @Test
    public void dailyGrouperGivesEveryDayOfTheWeekWithZeroForDaysWithoutData() {
        Timestamp start = daysAgo(6);
        List<HistoryEntry> loaded = new ArrayList<>();
        loaded.add(new HistoryEntry(daysAgo(2), 300, null));

        // The inner class needs a HistoryLoader instance, hence the qualified new. Starting 6 days
        // ago gives 7 days including today.
        List<HistoryEntry> days = (List<HistoryEntry>) new HistoryLoader().new DailyGrouper(start).call(loaded);

        assertEquals(7, days.size());
        assertTrue(days.get(0).startDate.isSameDay(start));
        for (int i = 0; i < days.size(); i++) {
            // Two days ago is index 6 − 2 = 4 from the start, so only that entry carries 300.
            assertEquals(i == 4 ? 300 : 0, days.get(i).kcalTotal);
        }
    }

    @Test
    public void weeklyGrouperAddsUpTheRowsOfOneWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.WEEK_OF_YEAR, -3);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        // Both rows sit on the first day of that week at 10:00 and 13:00, so adding 3 hours cannot
        // move the second row into another week.
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        Timestamp start = Timestamp.fromMillis(calendar.getTimeInMillis());
        calendar.add(Calendar.HOUR_OF_DAY, 3);
        Timestamp later = Timestamp.fromMillis(calendar.getTimeInMillis());
        List<HistoryEntry> loaded = new ArrayList<>();
        loaded.add(new HistoryEntry(start, 100, null));
        loaded.add(new HistoryEntry(later, 200, null));

        List<HistoryEntry> weeks = (List<HistoryEntry>) new HistoryLoader().new WeeklyGrouper(start).call(loaded);

        // The week three weeks back plus the two after it and the current one make 4 bars. The
        // first bar sums 100 + 200 = 300.
        assertEquals(4, weeks.size());
        assertEquals(300, weeks.get(0).kcalTotal);
        assertTrue(weeks.get(0).startDate.isSameDay(start.startOfWeek()));
        assertEquals(0, weeks.get(1).kcalTotal);
    }
}
