package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;

/**
 * One history row, read from a cursor, that can render each statistic as text or as an int for
 * graphing.
 */
abstract class ActivityStatisticItem {
    abstract void bindCursor(Cursor cursor);

    abstract String getDay();

    abstract String getMonth();

    abstract String getDisplayValue(int statisticType);

    abstract int getIntValue(int statisticType);

    /**
     * Drops a ".0" or ",0" suffix left by one-decimal formatting, e.g. "12.0" becomes "12"; "12.5"
     * is unchanged.
     */
    static String stripTrailingZeros(String input) {
        String result = input;
        if (result.endsWith(".0")) {
            result = result.replace(".0", "");
        }
        if (result.endsWith(",0")) {
            result = result.replace(",0", "");
        }
        return result;
    }
}
