/*
 * Callback for chart taps: either a chosen entry with its marker position, or a cleared selection.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart;

import com.github.mikephil.charting.data.Entry;

public interface ChartSelectionListener {
    void onValueSelected(Entry e, float[] markerPosition);
    void onNothingSelected();
}
