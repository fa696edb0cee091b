/*
 * Turns a pair of raw packets from a NeoHealth One device into one day's DailyActivity, or null
 * when the record carries no date. The first packet supplies the day offset, date, steps, distance
 * and calories; the second supplies sleep.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import androidx.annotation.Nullable;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser.JstyleUserSettings;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.DailyActivity;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.DailyActivityData;

public final class NeoHealthOneDataParser extends JstyleUserSettings {

    @Nullable
    @Override
    public DailyActivity parse(byte[]... packets) {
        // packets must hold at least two arrays or this throws; each field sits at a fixed byte
        // offset.
        byte[] activity = packets[0];
        byte[] detailed = packets[1];

        byte type = activity[2];

        int year = fromBcd(activity[3]) + 2000;
        // The month becomes zero-based: a stored 12 turns into 11.
        int month = fromBcd(activity[4]) - 1;
        int dayOfMonth = fromBcd(activity[5]);

        int steps = readUInt24(activity, 6);
        int distanceMeters = readUInt24(activity, 9);
        // Calories arrive in hundredths: a raw 12345 is 123.45 and rounds to 123.
        int caloriesKilocalories = Math.round(readUInt24(activity, 12) / 100f);
        // Sleep arrives in hundredths of an hour: a raw 750 is 7.5 hours, stored below as 450
        // minutes.
        float sleepHours = readUInt24(detailed, 6) / 100f;
        int deepSleepMinutes = readUInt16(detailed, 9);
        int lightSleepMinutes = readUInt16(detailed, 11);
        int wakeMinutes = readUInt16(detailed, 13);

        // Date bytes that read as zero give year 2000, month -1 and day 0, which the first
        // alternative matches.
        if ((year == 2000 && month == -1 && dayOfMonth == 0) || (year == 0 && month == 0 && dayOfMonth == 0)) {
            // A record without a date holds no data.
            return null;
        }

        // The deep, light and wake minutes have no field of their own; the total sleep is kept.
        DailyActivityData userActivity = new DailyActivityData();
        userActivity.daysAgo = type;
        userActivity.year = year;
        userActivity.month = month;
        userActivity.day = dayOfMonth;
        userActivity.totalSteps = steps;
        // For example, 1500 meters become 1.5 km.
        userActivity.distanceKm = distanceMeters / 1000f;
        userActivity.calories = caloriesKilocalories;
        userActivity.sleepMinutesAm = Math.round(sleepHours * 60);

        return userActivity.build();
    }
}
