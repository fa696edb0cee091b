package velrato.android.common.structure.data;

import android.content.res.Resources;

import velrato.android.library.core.R;

/**
 * Utility class to format durations in seconds to a human readable string representation.
 */
public final class DurationFormatter {
    public static String formatDuration(Resources res, long seconds) {
        String str = "";

        // Check for hours, minutes and seconds, and append the appropriate plurals resource to the string if the number
        // of hours, minutes or seconds is bigger than 0.

        int hours = (int) (seconds / 3600L);
        // Example: 3725 seconds gives 1 hour, a remainder of 125, then 2 minutes and 5 seconds.
        long remainder = seconds - hours * 3600;
        int mins = (int) (remainder / 60L);
        remainder = remainder - mins * 60;

        // Zero parts are skipped, so zero or negative input returns an empty string; parts are
        // separated by single spaces.
        if (hours > 0) {
            str += res.getQuantityString(R.plurals.duration_hours, hours, hours);
        }
        if (mins > 0) {
            if (str.length() > 0) {
                str += " ";
            }
            str += res.getQuantityString(R.plurals.duration_minutes, mins, mins);
        }
        if (remainder > 0L) {
            if (str.length() > 0) {
                str += " ";
            }
            int secs = (int) remainder;
            str += res.getQuantityString(R.plurals.duration_seconds, secs, secs);
        }
        return str;
    }
}
