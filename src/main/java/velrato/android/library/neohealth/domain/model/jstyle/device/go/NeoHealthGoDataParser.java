/*
 * Turns a pair of raw daily-activity packets into a DailyActivity by reading the date, steps,
 * calories, distance and duration at fixed byte offsets, and returns null for records whose date
 * fields are empty.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import androidx.annotation.Nullable;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser.JstyleUserSettings;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.DailyActivity;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.DailyActivityData;

public final class NeoHealthGoDataParser extends JstyleUserSettings {

    @Nullable
    @Override
    public DailyActivity parse(byte[]... packets) {
        // At least two packets are required: the first holds the type byte, date, steps and
        // calories, the second holds distance and duration. A shorter array throws before any
        // check runs.
        byte[] hourSteps = packets[0];
        byte[] hourStepsStatus = packets[1];

        byte activityType = hourSteps[2];
        int year = fromBcd(hourSteps[3]) + 2000;
        // Month is made zero-based, so date fields that all come back as 0 give year 2000, month
        // -1, day 0, which the check below rejects.
        int month = fromBcd(hourSteps[4]) - 1;
        int day = fromBcd(hourSteps[5]);
        int steps = readUInt16(hourSteps, 6);
        // Calories and distance arrive scaled by 100: a raw 12345 gives 123.45, rounded to 123
        // kcal, and a raw distance of 250 gives 2.5 km.
        int calories = Math.round(readUInt16(hourSteps, 12) / 100f);

        float distance = readUInt16(hourStepsStatus, 6) / 100f;
        int duration = readUInt24(hourStepsStatus, 9);

        // Every field is read before this check, so short packets throw even for records that
        // would be skipped.
        if (year == 2000 && month == -1 && day == 0 || year == 0 && month == 0 && day == 0) {
            // Skip records without a valid date
            return null;
        }

        DailyActivityData builder = new DailyActivityData();
        builder.daysAgo = activityType;
        builder.year = year;
        builder.month = month;
        builder.day = day;
        builder.totalSteps = steps;
        builder.calories = calories;
        builder.distanceKm = distance;
        builder.durationMinutes = duration;
        return builder.build();
    }
}
