/*
 * A mutable set of public fields that a parser fills one by one; build passes this object to
 * DailyActivity, which decides how the values are used.
 */
package velrato.android.library.neohealth.domain.model.jstyle.watch.data.model;

/**
 * Values of one day summary as the band's parser reads them; build() turns them into a
 * DailyActivity.
 */
public final class DailyActivityData {
    public byte daysAgo;
    public int year;
    public int month;
    public int day;
    public int totalSteps;
    public int runningSteps;
    public int calories;
    public float distanceKm;
    public int durationMinutes;
    public int sleepMinutesAm;
    public int sleepMinutesPm;

    public final DailyActivity build() {
        return new DailyActivity(this);
    }
}
