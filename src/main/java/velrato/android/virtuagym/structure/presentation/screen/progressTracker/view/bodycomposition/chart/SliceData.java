/*
 * Value, color and optional label for one pie slice.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart;

import android.graphics.Color;

import androidx.annotation.Nullable;

public final class SliceData {
    /**
     * Has a zero value and a transparent color, so it adds nothing visible to a chart.
     */
    public static final SliceData EMPTY = new SliceData(0, Color.TRANSPARENT);

    private String label;
    final float value;
    final int color;

    public SliceData(@Nullable String label, float value, int color) {
        this.label = label;
        this.value = value;
        this.color = color;
    }

    /**
     * Leaves the label null, so getLabel returns null for slices built here.
     */
    public SliceData(float value, int color) {
        this.value = value;
        this.color = color;
    }

    @Nullable
    public final String getLabel() {
        return label;
    }

    public final float getValue() {
        return value;
    }
}
