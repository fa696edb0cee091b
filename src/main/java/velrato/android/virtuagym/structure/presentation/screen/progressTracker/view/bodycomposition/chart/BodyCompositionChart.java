/*
 * Donut chart fed by a list of SliceData. setSlices swaps in a new builder and redraws.
 * setListener forwards taps to a ChartSelectionListener along with the marker position of the
 * chosen slice.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class BodyCompositionChart extends BasePieChart {
    /**
     * Null until setSlices runs, and getDataSet, and so refreshData, needs it set.
     */
    private BodyCompositionDataBuilder dataBuilder;

    public BodyCompositionChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PieDataSet getDataSet() {
        return dataBuilder.buildDataSet();
    }

    public final void setSlices(List<SliceData> slices) {
        dataBuilder = new BodyCompositionDataBuilder(slices);
        super.refreshData();
    }

    public void setListener(final ChartSelectionListener listener) {
        // Replaces any value-selected listener that was set before.
        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public final void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // The chart library gives the screen coordinates for the marker of this entry and
                // highlight.
                final float[] markerPosition = getMarkerPosition(e, h);

                listener.onValueSelected(e, markerPosition);
            }

            @Override
            public final void onNothingSelected() {
                listener.onNothingSelected();
            }
        });
    }
}
