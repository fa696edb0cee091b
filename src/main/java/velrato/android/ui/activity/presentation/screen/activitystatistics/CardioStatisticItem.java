/*
 * Turns one cardio row into the values for a single statistic chosen by position: 0 duration, 1
 * distance, 2 kcal, 3 speed. bindCursor copies the row once, and both getters only switch on the
 * position over those copies, so the cursor can move on afterwards.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;
import android.text.format.DateUtils;

import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A statistic for cardio based exercises, read from a cursor.
 * Displays duration, distance, kcal and speed depending on the requested value for the item.
 */
final class CardioStatisticItem extends ActivityStatisticItem {

    private String day;
    private String month;
    private int duration;
    private float distance;
    private int calories;
    private float speed;

    public CardioStatisticItem(Cursor cursor) {
        bindCursor(cursor);
    }

    @Override
    final void bindCursor(Cursor cursor) {
        long dateInMillis = CursorReader.getLong(cursor, "timestamp");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateInMillis);
        day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        // MMM gives the abbreviated month name in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM", Locale.getDefault());
        month = sdf.format(cal.getTime());

        duration = cursor.getInt(cursor.getColumnIndex(ActInstTable.getDurationColumn()));
        distance = cursor.getFloat(cursor.getColumnIndex(ActInstTable.getDistanceColumn()));
        calories = cursor.getInt(cursor.getColumnIndex(ActInstTable.getKcalColumn()));
        speed = cursor.getFloat(cursor.getColumnIndex(ActInstTable.getSpeedColumn()));
    }

    @Override
    final String getDay() {
        return day;
    }

    @Override
    final String getMonth() {
        return month;
    }

    @Override
    final int getIntValue(int position) {
        int value = 0;
        // An unknown position gives 0; distance and speed are rounded half up, so a distance of
        // 4.56 gives 5.
        switch (position) {

            case 0:
                value = duration;
                break;

            case 1:
                value = Math.round(distance);
                break;

            case 2:
                value = calories;
                break;

            case 3:
                value = Math.round(speed);
                break;

            default:
                break;
        }
        return value;
    }

    @Override
    final String getDisplayValue(int position) {
        String value = "";
        switch (position) {

            case 0:
                // The duration is treated as seconds, so 3725 becomes 1:02:05 and 125 becomes
                // 02:05.
                value = DateUtils.formatElapsedTime(duration);
                break;

            case 1:
                // Formatting uses the default locale, so the decimal separator may be a comma;
                // 4.56 gives 4.6, and 5.0 gives 5.0, which stripTrailingZeros cuts to 5.
                value = String.format("%.1f", distance);
                value = stripTrailingZeros(value);
                break;

            case 2:
                value = String.valueOf(calories);
                break;

            case 3:
                value = String.format("%.1f", speed);
                value = stripTrailingZeros(value);
                break;

            default:
                break;
        }
        return value;
    }

}
