/*
 * Feeds a strength history graph: it builds StrengthStatisticItem rows from the inherited cursor
 * and reports the largest value of the selected metric. setPosition chooses the metric, and the
 * first getMaxValue call for each metric scans the whole cursor once.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;

/**
 * Graph adapter for strength items. Metric position 0 uses total reps, 1 volume, 2 max reps, 3 max
 * weight and 4 the estimated one-rep max.
 */
final class StrengthGraphAdapter extends ActivityHistoryGraphAdapter {

    private int position = 0;
    private boolean animateBars;

    /**
     * Cached maximum per metric; -1 means it has not been computed yet.
     */
    private final float[] maxValues = {-1, -1, -1, -1, -1};

    @Override
    public final ActivityStatisticItem createItemData(Cursor cursor) {
        return new StrengthStatisticItem(cursor);
    }

    @Override
    final float getMaxValue() {
        if (position < 0 || position >= maxValues.length) {
            return 0;
        }
        // Once computed, a metric's maximum is kept for this adapter's lifetime. An empty cursor,
        // or one with only negative values, gives 0 because max starts at 0. The scan leaves the
        // cursor after its last row.
        if (maxValues[position] < 0) {
            float max = 0;
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                max = Math.max(max, createItemData(cursor).getIntValue(position));
            }
            maxValues[position] = max;
        }
        return maxValues[position];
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
