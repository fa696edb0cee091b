/*
 * Models a club's opening hours for one weekday as a list of time slots. Each slot parses
 * "HH:MM..." strings into Calendar values on the current date. An end time of exactly "00:00:00"
 * is treated as 24:00 and rolls into the next day's midnight. isZeroLength flags a day whose
 * single slot starts and ends at the same hour and minute.
 */
package velrato.android.common.structure.domain.model.club.schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class OpeningHours {
    public final int day_of_week;
    /**
     * The constructor puts exactly one slot in the list, and the list is public and mutable.
     */
    public List<TimeSlot> slots = new ArrayList<>();

    public OpeningHours(int day_of_week, String start, String end) {
        this.day_of_week = day_of_week;
        slots.add(new TimeSlot(start, end));
    }

    public final int getDay_of_week() {
        return day_of_week;
    }

    public final List<TimeSlot> getSlots() {
        return slots;
    }

    public final boolean isZeroLength() {
        // Only a day with exactly one slot can count as zero length, and only hour and minute are
        // compared, so "10:30" to "10:30" gives true, while a second slot added to the list makes
        // the result false.
        if (slots.size() == 1) {
            Calendar start = slots.get(0).start;
            Calendar end = slots.get(0).end;
            boolean sameHour = start.get(Calendar.HOUR_OF_DAY) == end.get(Calendar.HOUR_OF_DAY);
            boolean sameMinute = start.get(Calendar.MINUTE) == end.get(Calendar.MINUTE);
            if (sameHour && sameMinute) {
                return true;
            }
        }
        return false;
    }

    public final class TimeSlot {
        public final Calendar start;
        public final Calendar end;

        public TimeSlot(String start, String end) {
            this.start = OpeningHours.TimeSlot.parseTime(start);
            // An end time of midnight means the end of the day
            this.end = OpeningHours.TimeSlot.parseTime(end.equals("00:00:00") ? "24:00:00" : end);
        }

        public final Calendar getStart() {
            return start;
        }

        public final Calendar getEnd() {
            return end;
        }

        private static Calendar parseTime(String rawTime) {
            // Starts from the current date and clears every time field to midnight, setting the
            // 12-hour HOUR and AM_PM fields too so that Calendar resolves to midnight whichever
            // hour fields it uses.
            Calendar time = Calendar.getInstance();
            time.set(Calendar.HOUR_OF_DAY, 0);
            time.set(Calendar.HOUR, 0);
            time.set(Calendar.MINUTE, 0);
            time.set(Calendar.SECOND, 0);
            time.set(Calendar.MILLISECOND, 0);
            time.set(Calendar.AM_PM, Calendar.AM);
            // Needs at least "HH:MM", and any seconds part is ignored, so "09:15:30" yields 09:15.
            String[] split = rawTime.split(":");
            int hours = Integer.parseInt(split[0]);
            int minutes = Integer.parseInt(split[1]);
            // Adding rather than setting lets 24 hours roll over to 00:00 of the next day, which
            // is what gives an end time of midnight a later time than every start on the same day.
            time.add(Calendar.HOUR_OF_DAY, hours);
            time.add(Calendar.MINUTE, minutes);
            return time;
        }
    }
}
