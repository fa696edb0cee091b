/*
 * Computes whole calendar-day differences between two timestamps, using each moment's local
 * midnight.
 */
package velrato.android.common.structure.presentation.progresstracker.util.date;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import velrato.android.common.structure.data.metrics.Timestamp;

/**
 * Counts calendar days between moments.
 */
public class DayDifferenceCalculator {

    /**
     * The number of calendar days from the first moment's day to the second's; negative when the
     * second lies before the first. Daylight saving shifts do not change the count.
     */
    public int daysBetween(Timestamp from, Timestamp to) {
        Calendar start = from.startOfDay().toCalendar();
        Calendar end = to.startOfDay().toCalendar();
        // Adding the zone and DST offsets puts both local midnights on a fixed scale, so a 23- or
        // 25-hour day still counts as one.
        long startUtc = start.getTimeInMillis() + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET);
        long endUtc = end.getTimeInMillis() + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET);
        // Example: from a midnight with DST 0 to the next midnight with DST of one hour,
        // 82,800,000 + 3,600,000 = 86,400,000 ms, which is one day.
        return (int) Math.round((endUtc - startUtc) / (double) TimeUnit.DAYS.toMillis(1));
    }
}
