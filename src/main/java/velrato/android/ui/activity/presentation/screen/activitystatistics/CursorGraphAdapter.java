/*
 * Cursor adapter for cardio rows whose bar metric is chosen by position: 0 is duration, 1
 * distance, 2 kcal and 3 speed, which are the columns the alternate timeline query selects. Each
 * row becomes a CardioStatisticItem, and getMaxValue scans the cursor once per metric and keeps
 * the result in that metric's own field.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;

import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;

final class CursorGraphAdapter extends ActivityHistoryGraphAdapter {

    /**
     * Metric index read by getMaxValue and by the base adapter when it picks each item's value; it
     * starts at duration.
     */
    private int position = 0;
    private boolean animateBars;

    /**
     * Cached maxima, one per metric, where zero means not yet computed, so a metric whose largest
     * value really is zero is rescanned on every call.
     */
    private int maxCountValue;
    private int maxAverageValue;
    private int maxDurationValue;
    private int maxScoreValue;

    @Override
    public final ActivityStatisticItem createItemData(Cursor cursor) {
        return new CardioStatisticItem(cursor);
    }

    @Override
    final float getMaxValue() {
        // Each case rewinds to before the first row so that moveToNext visits every row, and it
        // leaves the cursor past the last row. Float columns are rounded before they are compared,
        // so 2.4 becomes 2 and 2.5 becomes 3. Any other position yields 0.
        switch (position) {
            case 0:
                if (maxCountValue == 0) {
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        int value = cursor.getInt(cursor.getColumnIndex(ActInstTable.getDurationColumn()));
                        if (value > maxCountValue)
                            maxCountValue = value;
                    }
                }
                return maxCountValue;

            case 1:
                if (maxAverageValue == 0) {
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        int cardioDistance = Math.round(cursor.getFloat(cursor.getColumnIndex(ActInstTable.getDistanceColumn())));
                        if (cardioDistance > maxAverageValue)
                            maxAverageValue = cardioDistance;
                    }
                }
                return maxAverageValue;

            case 2:
                if (maxDurationValue == 0) {
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        int cardioDurationKcal = cursor.getInt(cursor.getColumnIndex(ActInstTable.getKcalColumn()));
                        if (cardioDurationKcal > maxDurationValue)
                            maxDurationValue = cardioDurationKcal;
                    }
                }
                return maxDurationValue;

            case 3:
                if (maxScoreValue == 0) {
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        int cardioSpeed = Math.round(cursor.getFloat(cursor.getColumnIndex(ActInstTable.getSpeedColumn())));
                        if (cardioSpeed > maxScoreValue)
                            maxScoreValue = cardioSpeed;
                    }
                }
                return maxScoreValue;

            default:
                return 0;
        }
    }

    @Override
    public final void setPosition(int position) {
        this.position = position;
    }

    @Override
    final int getPosition() {
        return position;
    }

    @Override
    protected final boolean shouldAnimate() {
        return animateBars;
    }

    @Override
    final void setShouldAnimate(boolean shouldAnimate) {
        animateBars = shouldAnimate;
    }
}
