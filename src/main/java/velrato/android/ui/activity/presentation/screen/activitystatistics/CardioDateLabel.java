/*
 * Reads the date, duration, distance and a completion flag from the cursor's current row for one
 * cardio list row. All values are copied in the constructor, so later cursor moves do not change
 * the label.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;

import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class CardioDateLabel implements DateLabel {

    private String day;
    private String month;
    public int duration;
    public float distance;
    public float calories;
    public boolean isCompleted;

    public CardioDateLabel(Cursor cursor) {
        // The timestamp is in milliseconds and is converted in the device's default time zone, so
        // the same row can show a different day in another zone.
        long dateInMillis = CursorReader.getLong(cursor, "timestamp");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateInMillis);

        day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        // MMMM gives the full month name in the default locale, unlike the abbreviated MMM used by
        // the statistic items.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM", Locale.getDefault());
        month = sdf.format(cal.getTime());

        duration = cursor.getInt(cursor.getColumnIndex(ActInstTable.getDurationColumn()));
        distance = cursor.getFloat(cursor.getColumnIndex(ActInstTable.getDistanceColumn()));
        calories = cursor.getFloat(cursor.getColumnIndex((ActInstTable.getSpeedColumn())));

        // The flag is true only when that column holds exactly 1; any other value, including 0,
        // gives false.
        isCompleted = cursor.getInt(cursor.getColumnIndex(ActivityDefinitionTable.getHasDistanceColumn())) == 1;
    }

    @Override
    public final String getDay() {
        return day;
    }

    @Override
    public final String getMonth() {
        return month;
    }
}
