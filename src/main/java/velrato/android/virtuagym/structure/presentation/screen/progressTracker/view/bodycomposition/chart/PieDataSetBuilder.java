/*
 * Template for pie data sets: subclasses give the entries and colors, and buildDataSet wraps them
 * with shared styling.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public abstract class PieDataSetBuilder {
    public final PieDataSet buildDataSet() {
        List<Entry> entries = createEntries();

        PieDataSet dataSet = new PieDataSet(entries, null);
        // No gaps between slices and no outward shift when a slice is selected. The transparent
        // value text hides the numbers on the slices.
        dataSet.setSliceSpace(0);
        dataSet.setSelectionShift(0);
        dataSet.setValueTextColor(Color.TRANSPARENT);
        dataSet.setColors(createColors());

        return dataSet;
    }

    protected abstract List<Entry> createEntries();

    protected abstract List<Integer> createColors();
}
