/*
 * Holds one day of activity totals from the watch, copied field by field from a DailyActivityData,
 * and derives a Timestamp for that day. Instances sort by that timestamp through compareTo, and
 * toString prints every stored value for logging.
 */
package velrato.android.library.neohealth.domain.model.jstyle.watch.data.model;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.metrics.Timestamp;

import java.util.Calendar;

/**
 * Orders by timestamp only; equal timestamps compare as 0.
 */
public final class DailyActivity implements Comparable {
    public int totalSteps;
    public int calories;
    public int durationMinutes;
    public int sleepMinutesAm;
    public int sleepMinutesPm;
    /**
     * year, month and day stay as received. The month goes straight into Calendar.MONTH, where
     * January is 0.
     */
    private int year;
    private int month;
    private int day;
    private int runningSteps;
    private byte daysAgo;
    public float distanceKm;
    public Timestamp timestamp;

    @Override
    public final int compareTo(@NonNull Object other) {
        // Casts the argument, so comparing with anything that is not a DailyActivity throws
        // ClassCastException.
        return Long.compare(timestamp.getMillis(), ((DailyActivity) other).timestamp.getMillis());
    }

    DailyActivity(DailyActivityData dailyActivityData) {
        daysAgo = dailyActivityData.daysAgo;
        year = dailyActivityData.year;
        month = dailyActivityData.month;
        day = dailyActivityData.day;
        totalSteps = dailyActivityData.totalSteps;
        runningSteps = dailyActivityData.runningSteps;
        calories = dailyActivityData.calories;
        distanceKm = dailyActivityData.distanceKm;
        durationMinutes = dailyActivityData.durationMinutes;
        sleepMinutesAm = dailyActivityData.sleepMinutesAm;
        sleepMinutesPm = dailyActivityData.sleepMinutesPm;

        // The Calendar starts at the current moment and only its date fields are replaced. The
        // hour, minute, second and millisecond at construction therefore carry into the timestamp,
        // so two activities for the same day built at different times compare as unequal.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        timestamp = Timestamp.fromMillis(calendar.getTimeInMillis());
    }

    @Override
    public final String toString() {
        return "Date: " + day + "-" + month + "-" + year +
                " | TotalStep: " + totalSteps + " | RunningSteps: " + runningSteps +
                " | Calories: " + calories + " | DistanceInKM: " + distanceKm +
                " | DurationInMinutes: " + durationMinutes +
                " | SleepMinutesAM: " + sleepMinutesAm + " | SleepMinutesPM: " + sleepMinutesPm +
                " | DaysAgo: " + daysAgo;
    }
}
