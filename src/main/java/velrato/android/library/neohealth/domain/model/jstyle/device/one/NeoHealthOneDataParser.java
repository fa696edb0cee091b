package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import androidx.annotation.Nullable;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.data.model.ActivityDataBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser.JstyleUserSettings;

public final class NeoHealthOneDataParser extends JstyleUserSettings {

    @Nullable
    @Override
    public Object parseRecord(byte[][] act2) {
        // Expects two records, a summary and a detail record; fewer or shorter arrays throw.
        byte[] activity = act2[0];
        byte[] detailed = act2[1];

        byte type = activity[2];

        // The year is stored as an offset from 2000 and the month is turned into a zero-based
        // value.
        int year = decodeByte(activity[3]) + 2000;
        int month = decodeByte(activity[4]) - 1;
        int dayOfMonth = decodeByte(activity[5]);

        int steps = readInt24(activity, 6);
        int distanceMeters = readInt24(activity, 9);
        // The device sends calories in hundredths of a kilocalorie; 12345 rounds to 123.
        int caloriesKilocalories = Math.round(readInt24(activity, 12) / 100f);
        // Sleep is also in hundredths; 750 becomes 7.5 hours.
        float sleepHours = readInt24(detailed, 6) / 100f;
        int deepSleepMinutes = readInt16(detailed, 9);
        int lightSleepMinutes = readInt16(detailed, 11);
        int wakeMinutes = readInt16(detailed, 13);

        // An all-zero date decodes to 2000, -1, 0, so both that and a literal zero date are
        // treated as empty.
        if ((year == 2000 && month == -1 && dayOfMonth == 0) || (year == 0 && month == 0 && dayOfMonth == 0)) {
            // A record without a date holds no data.
            return null;
        }

        ActivityDataBuilder userActivity = new ActivityDataBuilder();
        userActivity.type = type;
        userActivity.year = year;
        userActivity.month = month;
        userActivity.dayOfMonth = dayOfMonth;
        userActivity.steps = steps;
        userActivity.distanceMeters = distanceMeters;
        userActivity.caloriesKilocalories = caloriesKilocalories;
        userActivity.sleepHours = sleepHours;
        userActivity.deepSleepMinutes = deepSleepMinutes;
        userActivity.lightSleepMinutes = lightSleepMinutes;
        userActivity.wakeMinutes = wakeMinutes;

        return userActivity.build();
    }
}
