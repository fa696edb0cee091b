/*
 * Sets the default time zone and locale for each test and restores the previous ones afterwards.
 * Timestamp parsing and formatting, its week bounds and DayDifferenceCalculator then give the same
 * results on any machine.
 */
package velrato.android.common.structure.data.metrics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import velrato.android.common.structure.presentation.progresstracker.util.date.DayDifferenceCalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class TimestampTest {
    private TimeZone timeZone;
    private Locale locale;

    @Before
    public void setUp() {
        timeZone = TimeZone.getDefault();
        locale = Locale.getDefault();
        // Calendar reads these JVM-wide defaults, and every expected value below holds only with
        // this zone and locale.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Amsterdam"));
        Locale.setDefault(Locale.GERMANY);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(timeZone);
        Locale.setDefault(locale);
    }

    @Test
    public void readsTheApiDateTimeAndSeconds() {
        // fromString accepts both the API's "yyyy-MM-dd HH:mm:ss" text and a plain count of
        // seconds. Any other text gives null instead of an exception.
        Timestamp parsed = Timestamp.fromString("2019-03-29 18:30:00");

        assertEquals("2019-03-29 18:30:00", parsed.getFormattedString());
        assertEquals(1553880600L, Timestamp.fromString("1553880600").getSeconds());
        assertNull(Timestamp.fromString("yesterday"));
    }

    @Test
    public void ofAndGetTimeCountSecondsAsTheApiDoes() {
        // of takes seconds. getMillis and getTimestamp return milliseconds (1553880600 × 1000),
        // and getTime returns the seconds again.
        Timestamp sent = Timestamp.of(1553880600L);

        assertEquals(1553880600000L, sent.getMillis());
        assertEquals(1553880600L, sent.getTime());
        assertEquals(1553880600000L, sent.getTimestamp());
    }

    @Test
    public void boundsTheWeekByTheLocalesFirstDay() {
        // Friday 29 March 2019; German weeks start on Monday.
        Timestamp friday = Timestamp.fromString("2019-03-29 18:30:00");

        // startOfWeek lands at midnight on that week's first day, day of month 25.
        Calendar start = friday.startOfWeek().toCalendar();
        assertEquals(Calendar.MONDAY, start.get(Calendar.DAY_OF_WEEK));
        assertEquals(25, start.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY));
        // endOfWeek is one millisecond before the next week starts, so it is the last instant
        // inside the week.
        assertEquals(Timestamp.fromString("2019-04-01 00:00:00").getMillis() - 1, friday.endOfWeek().getMillis());
    }

    @Test
    public void countsCalendarDaysOverTheClockChange() {
        // The clocks go forward in the night of 31 March 2019, so that day has 23 hours.
        Timestamp evening = Timestamp.fromString("2019-03-30 23:00:00");
        Timestamp nextMorning = Timestamp.fromString("2019-04-01 00:30:00");

        // With the lost hour, only 24.5 hours pass between the two times, which whole 24-hour
        // periods would count as 1. Calendar days give 2, and the reversed order gives the
        // negative.
        assertEquals(2, new DayDifferenceCalculator().daysBetween(evening, nextMorning));
        assertEquals(-2, new DayDifferenceCalculator().daysBetween(nextMorning, evening));
    }
}
