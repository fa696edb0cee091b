/*
 * Derives five statistics from one strength row, chosen by position: 0 total reps, 1 volume, 2
 * most reps in one set, 3 heaviest weight, 4 best estimated one-rep maximum. bindCursor unpacks
 * reps and weights per set, pads missing weights, and then computes all five once, so the getters
 * only pick a stored value. The weights must be padded before the calc methods run, because volume
 * and the estimate index both arrays with the same set index. For sets of 10 at 50 and 8 at 60,
 * the values are 18, 980, 10, 60 and 76.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;

import velrato.android.common.ArrayConverter;
import velrato.android.common.structure.data.LocaleUtils;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A statistic for a strength exercise, read from a cursor.
 * Displays total reps, volume, max reps, max weight and max estimated 1RM depending on the
 * requested value for the item.
 */
final class StrengthStatisticItem extends ActivityStatisticItem {

    private String day;
    private String month;
    private int[] repsPerSet;
    private float[] weightsPerSet;
    private int totalReps;
    private float volume;
    private int maxReps;
    private float maxWeight;
    private float maxEstimatedOneRepMax;
    private SetType exerciseType;


    public StrengthStatisticItem(Cursor cursor) {
        bindCursor(cursor);
    }


    @Override
    public final void bindCursor(Cursor cursor) {
        long dateInMillis = CursorReader.getLong(cursor, "timestamp");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateInMillis);
        day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        // MMM gives the abbreviated month name in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM", Locale.getDefault());
        month = sdf.format(cal.getTime());

        repsPerSet = ArrayConverter.bytesToInts(CursorReader.getBlob(cursor, ActInstTable.getRepsColumn()));
        exerciseType = SetType.fromId(CursorReader.getInt(cursor, ActInstTable.getSetTypeColumn()));

        weightsPerSet = ArrayConverter.bytesToFloats(cursor.getBlob(cursor.getColumnIndex(ActInstTable.getWeightsColumn())));

        // An empty weights blob becomes an array of zeros as long as the reps array, so each set
        // has a weight and the statistics that depend on weight come out as 0.
        if (weightsPerSet.length <= 0) {
            // Be sure there are enough items in the array when weight wasn't set.
            weightsPerSet = new float[repsPerSet.length];
            for (int i = 0; i < repsPerSet.length; i++) {
                weightsPerSet[i] = 0;
            }
        }

        // Each calc method reads the arrays and the set type set above, so these calls must stay
        // after them.
        totalReps = calcTotalReps();
        volume = calcVolume();
        maxReps = calcMaxReps();
        maxWeight = calcMaxWeight();
        maxEstimatedOneRepMax = calcMaxEstimate();
    }

    @Override
    public final String getDay() {
        return day;
    }

    @Override
    public final String getMonth() {
        return month;
    }

    @Override
    public final int getIntValue(int position) {
        int value = 0;
        // An unknown position gives 0; float values are rounded half up, so an estimate of 76.4
        // gives 76.
        switch (position) {

            case 0:
                value = totalReps;
                break;

            case 1:
                value = Math.round(volume);
                break;

            case 2:
                value = maxReps;
                break;

            case 3:
                value = Math.round(maxWeight);
                break;

            case 4:
                value = Math.round(maxEstimatedOneRepMax);
                break;

            default:
                break;
        }
        return value;
    }

    @Override
    public final String getDisplayValue(int position) {
        String value = "";
        switch (position) {

            case 0:
                value = String.valueOf(totalReps);
                break;

            case 1:
                // The locale from LocaleUtils may use a comma separator, which is why
                // stripTrailingZeros also checks for ,0; 980.0 is shown as 980.
                value = String.format(LocaleUtils.findSupportedLocale(), "%.1f", volume);
                value = stripTrailingZeros(value);
                break;

            case 2:
                value = String.valueOf(maxReps);
                break;

            case 3:
                value = String.format(LocaleUtils.findSupportedLocale(), "%.1f", maxWeight);
                value = stripTrailingZeros(value);
                break;

            case 4:
                value = String.format(LocaleUtils.findSupportedLocale(), "%.1f", maxEstimatedOneRepMax);
                value = stripTrailingZeros(value);
                break;

            default:
                break;
        }
        return value;
    }

    private int calcTotalReps() {
        int totalReps = 0;
        // Sets that are not rep-based give 0 for total reps, volume, most reps and the estimate,
        // but not for the heaviest weight.
        if (exerciseType == SetType.REPS) {
            for (int i = 0; i < repsPerSet.length; i++) {
                totalReps += repsPerSet[i];
            }
        }
        return totalReps;
    }

    private float calcVolume() {
        float volume = 0;
        if (exerciseType == SetType.REPS) {
            // The loop runs over the weights array, so volume counts only sets that have a weight
            // entry.
            for (int i = 0; i < weightsPerSet.length; i++) {
                volume += repsPerSet[i] * weightsPerSet[i];
            }
        }
        return volume;
    }

    private int calcMaxReps() {
        int maxReps = 0;
        if (exerciseType == SetType.REPS) {
            for (int i = 0; i < repsPerSet.length; i++) {
                if (repsPerSet[i] > maxReps) {
                    maxReps = repsPerSet[i];
                }
            }
        }
        return maxReps;
    }

    private float calcMaxWeight() {
        float maxWeight = 0;
        // This runs for every set type, so time-based sets still report their heaviest weight.
        for (int i = 0; i < weightsPerSet.length; i++) {
            if (weightsPerSet[i] > maxWeight) {
                maxWeight = weightsPerSet[i];
            }
        }
        return maxWeight;
    }

    private float calcMaxEstimate() {
        float maxEstimate = 0;
        if (weightsPerSet.length != 0 && exerciseType == SetType.REPS) {
            for (int i = 0; i < repsPerSet.length; i++) {
                // 30.0f keeps the division in floating point; 50 for 10 reps gives about 66.67 and
                // 60 for 8 reps gives 76.0, so the maximum is 76.0.
                float estimate = (weightsPerSet[i] * (1 + repsPerSet[i] / 30.0f));
                if (estimate > maxEstimate) {
                    maxEstimate = estimate;
                }
            }
        }
        return maxEstimate;
    }

}
