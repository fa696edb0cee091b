/*
 * Copies one strength row for its list label: the day and full month name, reps, seconds per set
 * and weights per set, a completion flag and the set type. The set type decides whether the row
 * counts as rep-based or time-based, and a type that is neither makes both checks false.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;

import velrato.android.common.ArrayConverter;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class StrengthDateLabel implements DateLabel {

    private String day;
    private String month;
    public int[] reps;
    public int[] rest;
    public float[] weights;
    public boolean isCompleted;
    private SetType exerciseType;

    public StrengthDateLabel(Cursor cursor) {
        long dateInMillis = CursorReader.getLong(cursor, "timestamp");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateInMillis);

        day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        // MMMM gives the full month name in the default locale, unlike the abbreviated MMM of
        // StrengthStatisticItem.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM", Locale.getDefault());
        month = sdf.format(cal.getTime());

        // Reps and weights are stored as blobs and unpacked into arrays, with one entry per set.
        reps = ArrayConverter.bytesToInts(cursor.getBlob(cursor.getColumnIndex(ActInstTable.getRepsColumn())));
        // These values come from the seconds-in-sets column, read directly as an int array.
        rest = CursorReader.getIntArray(cursor, ActInstTable.getSecondsInSetsColumn());
        weights = ArrayConverter.bytesToFloats(cursor.getBlob(cursor.getColumnIndex(ActInstTable.getWeightsColumn())));

        // The flag is true only when that column holds exactly 1.
        isCompleted = cursor.getInt(cursor.getColumnIndex(ActivityDefinitionTable.getUsesWeightsColumn())) == 1;
        exerciseType = SetType.fromId(CursorReader.getInt(cursor, ActInstTable.getSetTypeColumn()));
    }

    /**
     * Rep-based and time-based are exclusive, and the set type may match neither.
     */
    public final boolean isRepsBased() {
        return this.exerciseType == SetType.REPS;
    }

    public final boolean isTimeBased() {
        return this.exerciseType == SetType.SECONDS;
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
