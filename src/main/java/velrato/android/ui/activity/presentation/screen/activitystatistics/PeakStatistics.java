/*
 * Computes the largest value among all strength rows in the cursor for the statistic set through
 * setPosition, using the same per-row formulas as StrengthStatisticItem for positions 0 to 4. Each
 * maximum is kept in its own field and the cursor is scanned again only while that field is 0, so
 * switching back to a statistic already computed costs no scan. Every scan walks the whole cursor
 * and leaves it past the last row, so callers that rely on its position must move it again.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;

import velrato.android.common.ArrayConverter;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.workout.set.SetType;

final class PeakStatistics extends ActivityHistoryGraphAdapter {

    /**
     * These ids match the positions StrengthStatisticItem uses in getIntValue and getDisplayValue.
     */
    private static final int MAX_REPS = 0;
    private static final int MAX_VOLUME = 1;
    private static final int MAX_REPS_PER_SET = 2;
    private static final int MAX_WEIGHT = 3;
    private static final int MAX_ESTIMATED_1RM = 4;
    /**
     * The statistic chosen by setPosition; it starts at 0, the total reps.
     */
    private int statisticType = 0;
    private boolean highlighted;
    private int maxReps;
    private float maxVolume;
    private int maxRepsPerSet;
    private float maxWeight;
    private float maxEstimatedOneRepMax;


    @Override
    public ActivityStatisticItem createItemData(Cursor cursor) {
        return new StrengthStatisticItem(cursor);
    }

    @Override
    float getMaxValue() {
        // A cached 0 cannot be told apart from not yet computed, so a statistic whose true maximum
        // is 0 is scanned again on every call.
        switch (statisticType) {
            case MAX_REPS:

                if (maxReps == 0) {
                    // Moving to -1 first makes moveToNext start at the first row, whatever row the
                    // cursor was on before.
                    for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
                        int itemMaxRep = 0;
                        // Only rep-based sets count; a row of any other set type contributes 0.
                        // For sets of 8, 10 and 12 reps the row total is 30.
                        if (SetType.fromId(CursorReader.getInt(cursor, ActInstTable.getSetTypeColumn())) == SetType.REPS) {
                            int[] reps = ArrayConverter.bytesToInts(CursorReader.getBlob(cursor, ActInstTable.getRepsColumn()));

                            int total = 0;
                            for (int rep : reps) {
                                total += rep;
                            }
                            itemMaxRep = total;
                        }
                        if (itemMaxRep > maxReps) {
                            maxReps = itemMaxRep;
                        }

                    }
                }
                return maxReps;

            case MAX_VOLUME:
                if (maxVolume == 0) {
                    for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
                        float itemVolume = 0;
                        if (SetType.fromId(CursorReader.getInt(cursor, ActInstTable.getSetTypeColumn())) == SetType.REPS) {
                            int[] reps = ArrayConverter.bytesToInts(CursorReader.getBlob(cursor, ActInstTable.getRepsColumn()));
                            float[] weights = ArrayConverter.bytesToFloats(CursorReader.getBlob(cursor, ActInstTable.getWeightsColumn()));

                            // Volume is the sum of reps times weight per set; 10 reps at 50 plus 8
                            // reps at 60 gives 980.
                            for (int i = 0; i < weights.length; i++) {
                                itemVolume += reps[i] * weights[i];
                            }
                        }
                        if (itemVolume > maxVolume) {
                            maxVolume = itemVolume;
                        }

                    }
                }
                return maxVolume;

            case MAX_REPS_PER_SET:
                if (maxRepsPerSet == 0) {
                    for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
                        int itemMaxRepsPerSet = 0;
                        if (SetType.fromId(CursorReader.getInt(cursor, ActInstTable.getSetTypeColumn())) == SetType.REPS) {
                            int[] reps = ArrayConverter.bytesToInts(CursorReader.getBlob(cursor, ActInstTable.getRepsColumn()));

                            for (int rep : reps) {
                                if (rep > itemMaxRepsPerSet) {
                                    itemMaxRepsPerSet = rep;
                                }
                            }
                        }
                        if (itemMaxRepsPerSet > maxRepsPerSet) {
                            maxRepsPerSet = itemMaxRepsPerSet;
                        }
                    }
                }
                return maxRepsPerSet;

            case MAX_WEIGHT:
                // Unlike the other statistics, the heaviest weight is taken from rows of any set
                // type.
                if (maxWeight == 0) {
                    for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
                        float itemMaxWeight = 0;
                        float[] weights = ArrayConverter.bytesToFloats(CursorReader.getBlob(cursor, ActInstTable.getWeightsColumn()));
                        for (int i = 0; i < weights.length; i++) {
                            if (weights[i] > itemMaxWeight) {
                                itemMaxWeight = weights[i];
                            }
                        }
                        if (itemMaxWeight > maxWeight) {
                            maxWeight = itemMaxWeight;
                        }
                    }
                }
                return maxWeight;

            case MAX_ESTIMATED_1RM:
                // Each set's one-rep maximum is estimated as weight times (1 + reps / 30); 60 for
                // 8 reps gives 76.0. The float cast keeps the division from truncating to 0 for
                // fewer than 30 reps.
                if (maxEstimatedOneRepMax == 0) {
                    for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
                        int[] reps = ArrayConverter.bytesToInts(CursorReader.getBlob(cursor, ActInstTable.getRepsColumn()));
                        float[] weights = ArrayConverter.bytesToFloats(CursorReader.getBlob(cursor, ActInstTable.getWeightsColumn()));
                        SetType setType = SetType.fromId(CursorReader.getInt(cursor, ActInstTable.getSetTypeColumn()));
                        // This local holds the best estimate of the current row and shadows the
                        // field, which is why the comparison below uses this. to reach the field.
                        float maxEstimatedOneRepMax = 0;
                        if (weights.length > 0 && setType == SetType.REPS) {
                            for (int i = 0; i < reps.length; i++) {
                                float estimatedOneRepMax = weights[i] * (1 + ((float) reps[i] / 30));
                                if (estimatedOneRepMax > maxEstimatedOneRepMax) {
                                    maxEstimatedOneRepMax = estimatedOneRepMax;
                                }
                            }
                        }
                        if (maxEstimatedOneRepMax > this.maxEstimatedOneRepMax) {
                            this.maxEstimatedOneRepMax = maxEstimatedOneRepMax;
                        }
                    }
                }
                // The local is out of scope here, so this returns the cached field.
                return maxEstimatedOneRepMax;

            default:
                return 0;
        }
    }

    @Override
    public void setPosition(int position) {
        // The graph's position doubles as the statistic id; values outside 0 to 4 make getMaxValue
        // return 0.
        statisticType = position;
    }

    @Override
    protected boolean shouldAnimate() {
        return highlighted;
    }

    @Override
    void setShouldAnimate(boolean animate) {
        highlighted = animate;
    }

    @Override
    int getPosition() {
        return statisticType;
    }
}
