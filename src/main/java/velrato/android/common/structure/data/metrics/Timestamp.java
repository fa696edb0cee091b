/*
 * Stores a single final millisecond count that every factory, getter and calendar helper converts
 * to or from. The factories accept seconds or milliseconds. The getters return either the raw
 * milliseconds or whole seconds, and getTime gives seconds. Day and week arithmetic goes through a
 * fresh default-zone Calendar, so day boundaries follow the device's time zone and locale. Because
 * the value never changes, copy and from hand back the same instance.
 */
package velrato.android.common.structure.data.metrics;

import java.io.Serializable;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A moment in time, held in milliseconds since the epoch. The API and the sync bookkeeping count
 * in seconds, the database rows of activities in milliseconds.
 */
public final class Timestamp implements Comparable<Timestamp>, Serializable {
    /**
     * This is the only state; equality, ordering, hashing and serialization all rest on it.
     */
    private final long millis;

    public Timestamp(long value, TimeUnit unit) {
        // TimeUnit.toMillis saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing;
        // new Timestamp(90, SECONDS) holds 90000.
        this.millis = unit.toMillis(value);
    }

    public static Timestamp now() {
        return new Timestamp(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public static Timestamp fromMillis(long millis) {
        return new Timestamp(millis, TimeUnit.MILLISECONDS);
    }

    public static Timestamp ofMillis(long millis) {
        return fromMillis(millis);
    }

    /**
     * The moment a number of seconds stands for, as the API sends it (a notification's timestamp)
     * and as the notifications and the achievements' last visit are stored.
     */
    public static Timestamp of(long seconds) {
        return fromSeconds(seconds);
    }

    public static Timestamp fromEpochMillis(long millis) {
        return fromMillis(millis);
    }

    public static Timestamp fromSeconds(long seconds) {
        return new Timestamp(seconds, TimeUnit.SECONDS);
    }

    public static Timestamp ofSeconds(long seconds) {
        return fromSeconds(seconds);
    }

    public static Timestamp fromEpochSeconds(long seconds) {
        return fromSeconds(seconds);
    }

    /**
     * The same moment; a Timestamp never changes, so the given one serves.
     */
    public static Timestamp from(Timestamp timestamp) {
        return timestamp;
    }

    public static Timestamp getNow() {
        return now();
    }

    /**
     * Parses the API's "yyyy-MM-dd HH:mm:ss" date time, or a number of seconds; null or an
     * unreadable text gives null.
     */
    public static Timestamp fromString(String value) {
        if (value == null) {
            return null;
        }
        try {
            // A number is taken as seconds, so "1500000000" gives 1500000000000 ms; a millisecond
            // count passed as text would be scaled again.
            return fromSeconds(Long.parseLong(value.trim()));
        } catch (NumberFormatException notNumber) {
            try {
                // The text is not trimmed, and it is read in the device's default time zone.
                return fromMillis(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(value).getTime());
            } catch (ParseException e) {
                return null;
            }
        }
    }

    /**
     * The start of the day the given number of days from today.
     */
    public static Timestamp fromDayOffset(int days) {
        // The days are added through Calendar from today's midnight, so a daylight-saving change
        // still lands on a midnight; -1 gives yesterday at 00:00.
        Calendar calendar = now().startOfDay().toCalendar();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return fromMillis(calendar.getTimeInMillis());
    }

    public static Calendar toCalendar(Timestamp timestamp) {
        return timestamp.toCalendar();
    }

    public static Calendar calendarOf(Timestamp timestamp) {
        return timestamp.toCalendar();
    }

    public static int getYear(Timestamp timestamp) {
        return timestamp.toCalendar().get(Calendar.YEAR);
    }

    public static int getWeekOfYear(Timestamp timestamp) {
        // The week number follows the default locale's week rules.
        return timestamp.toCalendar().get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * The year of the timestamp as text, e.g. "2019".
     */
    public static String formatYear(Timestamp timestamp) {
        return String.valueOf(getYear(timestamp));
    }

    public long getMillis() {
        return millis;
    }

    public long toMillis() {
        return millis;
    }

    public long getTimeMillis() {
        return millis;
    }

    /**
     * The raw value, in milliseconds, as it is compared and stored locally.
     */
    public long getValue() {
        return millis;
    }

    public long getTimestamp() {
        return millis;
    }

    public long getSeconds() {
        // Truncates toward zero, so 1999 ms gives 1 second.
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    public long toSeconds() {
        return getSeconds();
    }

    /**
     * The moment in seconds, as the API counts it (e.g. a request's sync_from).
     */
    public long getTime() {
        // Unlike Date.getTime, this returns seconds: 90000 ms gives 90.
        return getSeconds();
    }

    public Date toDate() {
        return new Date(millis);
    }

    public Date getDate() {
        return toDate();
    }

    public Calendar getCalendar() {
        return toCalendar();
    }

    public Calendar toCalendar() {
        // A new Calendar is built on every call, so callers may change the one they get without
        // affecting this Timestamp.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * The same day at the given time of day.
     */
    public Timestamp withTime(int hour, int minute, int second) {
        Calendar calendar = toCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        // Clearing the milliseconds makes startOfDay land exactly on 00:00:00.000.
        calendar.set(Calendar.MILLISECOND, 0);
        return fromMillis(calendar.getTimeInMillis());
    }

    public Timestamp atTime(int hour, int minute, int second) {
        return withTime(hour, minute, second);
    }

    /**
     * The same moment; a Timestamp never changes, so it is its own copy.
     */
    public Timestamp copy() {
        return this;
    }

    public Timestamp getStartOfDay() {
        return startOfDay();
    }

    public Timestamp startOfDay() {
        return withTime(0, 0, 0);
    }

    /**
     * The last millisecond of the same day.
     */
    public Timestamp endOfDay() {
        // 23:59:59.000 plus 999 gives 23:59:59.999.
        return fromMillis(withTime(23, 59, 59).millis + 999);
    }

    public Timestamp getEndOfDay() {
        return endOfDay();
    }

    public Timestamp toEndOfDay() {
        return endOfDay();
    }

    /**
     * The first moment of the week (by the locale's first day of the week) this moment is in.
     */
    public Timestamp startOfWeek() {
        Calendar calendar = startOfDay().toCalendar();
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        // If moving to the locale's first weekday lands after this moment, the week before is the
        // right one, so a week is taken off; the start is therefore never after this moment.
        if (calendar.getTimeInMillis() > millis) {
            calendar.add(Calendar.WEEK_OF_YEAR, -1);
        }
        return fromMillis(calendar.getTimeInMillis());
    }

    /**
     * The last millisecond of the week this moment is in.
     */
    public Timestamp endOfWeek() {
        Calendar calendar = startOfWeek().toCalendar();
        calendar.add(Calendar.WEEK_OF_YEAR, 1);
        // One millisecond before the next week's start, for example Sunday 23:59:59.999 when weeks
        // start on Monday.
        return fromMillis(calendar.getTimeInMillis() - 1);
    }

    public Timestamp getNoonOfDay() {
        return withTime(12, 0, 0);
    }

    public int getDayOfMonth() {
        return toCalendar().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The month as Calendar counts it, 0 for January.
     */
    public int getMonth() {
        return toCalendar().get(Calendar.MONTH);
    }

    /**
     * The day of the week as a Calendar constant, e.g. Calendar.SUNDAY.
     */
    public int getDayOfWeek() {
        return toCalendar().get(Calendar.DAY_OF_WEEK);
    }

    public boolean isToday() {
        return isSameDay(now());
    }

    public boolean isYesterday() {
        // Compares against midnight yesterday, and isSameDay only checks the calendar day, so the
        // time of day does not matter.
        return isSameDay(fromDayOffset(-1));
    }

    public boolean isTomorrow() {
        return isSameDay(fromDayOffset(1));
    }

    public boolean isInFuture() {
        // Both isInFuture and isInPast compare strictly, so a moment equal to the current
        // millisecond is neither.
        return millis > System.currentTimeMillis();
    }

    public boolean isInPast() {
        return millis < System.currentTimeMillis();
    }

    /**
     * The moment in the API's "yyyy-MM-dd HH:mm:ss" form, which fromString reads back.
     */
    public String getFormattedString() {
        // Written in the default time zone, the same zone fromString parses in, so the value
        // round-trips on the same device.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(toDate());
    }

    /**
     * The date and time in the user's locale, e.g. for a list row.
     */
    public String formatForDisplay() {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(toDate());
    }

    /**
     * How far from now the moment is, e.g. "in 2 days" or "3 hours ago".
     */
    public String toRelativeTimeString() {
        // MINUTE_IN_MILLIS sets the finest unit, so spans shorter than a minute are shown in
        // minutes.
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public boolean isAfter(Timestamp other) {
        return millis > other.millis;
    }

    public boolean isBefore(Timestamp other) {
        return millis < other.millis;
    }

    public boolean isSameDay(Timestamp other) {
        Calendar mine = toCalendar();
        Calendar theirs = other.toCalendar();
        // Year and day-of-year are compared in the default zone, so 31 Dec 2019 and 31 Dec 2020
        // differ even though the day of year matches.
        return mine.get(Calendar.YEAR) == theirs.get(Calendar.YEAR)
                && mine.get(Calendar.DAY_OF_YEAR) == theirs.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int compareTo(Timestamp other) {
        // Long.compare avoids the overflow that subtracting two longs could cause.
        return Long.compare(millis, other.millis);
    }

    @Override
    public boolean equals(Object other) {
        // Only millis counts, which keeps equals consistent with compareTo and hashCode.
        return other instanceof Timestamp && ((Timestamp) other).millis == millis;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(millis).hashCode();
    }

    @Override
    public String toString() {
        // Returns the raw milliseconds, for example "1500000000000"; getFormattedString gives the
        // readable form.
        return String.valueOf(millis);
    }
}
