/*
 * Groups raw opening periods from the club API into per-day OpeningHours entries and turns today's
 * entry into a display string. The constructor walks the JSON periods in order. It starts a new
 * OpeningHours when the day changes and adds a TimeSlot to the last one when the day repeats.
 * getOpeningHoursToday maps the device's weekday onto the same 1..7 numbering and compares the
 * current time against that day's slots. It then picks an open-at, open-till, closed-since,
 * 24-hour or closed message, with times rendered by formatTime in the device's 12- or 24-hour
 * style.
 */
package velrato.android.common.structure.domain.api.club;

import android.content.res.Resources;
import android.text.format.DateFormat;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel;
import velrato.android.common.structure.domain.model.club.schedule.OpeningHours;
import velrato.android.library.resources.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class ClubOpeningHours {
    public final List<OpeningHours> getPeriods() {
        return periods;
    }

    /**
     * Taken from the application context at construction and used only for message strings in
     * getOpeningHoursToday.
     */
    private Resources resources;
    public List<OpeningHours> periods;

    public final boolean hasOpeningPeriods() {
        return periods.size() != 0;
    }

    public ClubOpeningHours(List<ClubOpeningPeriodJsonModel> openingPeriods) {
        periods = new ArrayList<>();
        resources = VelratoAppBase.context.getResources();

        if (openingPeriods == null) {
            return;
        }

        // Only adjacent entries with the same day are merged, so input is expected grouped by day;
        // days 1, 1, 2 give two entries, but 1, 2, 1 gives three.
        for (int i = 0; i < openingPeriods.size(); i++) {
            ClubOpeningPeriodJsonModel current = openingPeriods.get(i);
            int day = current.day;
            String openingTime = current.start;
            String closingTime = current.end;

            if (i == 0) {
                periods.add(new OpeningHours(day, openingTime, closingTime));
            } else {
                OpeningHours lastPeriod = periods.get(periods.size() - 1);
                boolean isSameDay = day == lastPeriod.day_of_week;
                if (isSameDay) {
                    // TimeSlot is an inner class, so it is created through lastPeriod to bind it
                    // to that day.
                    lastPeriod.slots.add(lastPeriod.new TimeSlot(openingTime, closingTime));
                } else {
                    periods.add(new OpeningHours(day, openingTime, closingTime));
                }
            }
        }
    }

    private static String formatTime(String prefix, Calendar time) {
        Object[] args;
        String format;
        if (DateFormat.is24HourFormat(VelratoAppBase.context)) {
            args = new Object[]{prefix, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)};
            format = String.format(Locale.ENGLISH, "%s %02d:%02d", Arrays.copyOf(args, args.length));
            return format;
        } else {
            int hoursH12;
            int currentHour = time.get(Calendar.HOUR);
            // Calendar.HOUR reports noon and midnight as 0; mapping 0 to 12 shows a time of 00:30
            // as "12:30 AM".
            if (currentHour == 0) {
                hoursH12 = 12;
            } else {
                hoursH12 = currentHour;
            }

            args = new Object[]{prefix, hoursH12, time.get(Calendar.MINUTE),
                    time.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM"};
            format = String.format(Locale.ENGLISH, "%s %02d:%02d %s", Arrays.copyOf(args, args.length));
            return format;
        }
    }

    public final String getOpeningHoursToday() {
        // With no periods the result is an empty string rather than the closed message.
        if (periods.isEmpty()) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar counts Sunday as 1; periods use 1 = Monday .. 7 = Sunday
        int day = calendar.get(Calendar.DAY_OF_WEEK) != 1 ? calendar.get(Calendar.DAY_OF_WEEK) - 1 : 7;
        for (int i = 0; i < periods.size(); i++) {
            OpeningHours openingHours = periods.get(i);
            if (openingHours.day_of_week == day) {
                if (openingHours.isZeroLength()) {
                    return resources.getString(R.string.clubinfo_today_opening_hours_24h);
                }
                Calendar currentTime = Calendar.getInstance();
                List<velrato.android.common.structure.domain.model.club.schedule.OpeningHours.TimeSlot> slots = openingHours.
                        slots;
                int slotRunner = 0;
                // Slots are checked in list order, so they need to be sorted by start time; the
                // first slot that has not yet ended decides the message.
                for (int slotCount = slots.size(); slotRunner < slotCount; slotRunner++) {
                    OpeningHours.TimeSlot slot = slots.get(slotRunner);
                    Calendar timeOpen = slot.start;
                    Calendar timeClosed = slot.end;
                    if (currentTime.before(timeOpen)) {
                        return formatTime(resources.getString(R.string.open_at), timeOpen);
                    }
                    if (currentTime.before(timeClosed)) {
                        String closeTime = formatTime(resources.getString(R.string.open_till), timeClosed);
                        // Only a midnight closing in 24-hour mode produces "00:00", since 12-hour
                        // mode prints it as 12:00; so a slot ending at midnight reads "24:00"
                        // instead.
                        return closeTime.contains("00:00") ? closeTime.replace("00:00", "24:00") : closeTime;
                    }
                }
                // Reached when every slot of today has ended; the last slot's end is shown as the
                // closing time.
                Calendar nextOpeningDay = slots.get(slots.size() - 1).end;
                return formatTime(resources.getString(R.string.closed_since), nextOpeningDay);
            }
        }
        // No entry for today's weekday means the club is closed all day.
        return resources.getString(R.string.closed);
    }

}
