/*
 * Draws heart rate samples as one red line on the right axis, with grid background, touch, legend,
 * description and left axis all switched off. setPoints rebuilds the whole chart data on each
 * call, and setMinValue moves only the bottom of the axis.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import velrato.android.common.structure.presentation.progresstracker.graph.model.DataPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The heart rate of a running measurement as a line over time, one entry per sample, on the right
 * axis (whose top the measure page raises with the highest heart rate).
 */
public class HeartRateGraphView extends LineChart {

    public HeartRateGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescription("");
        setDrawGridBackground(false);
        setTouchEnabled(false);
        getLegend().setEnabled(false);
        getAxisLeft().setEnabled(false);
        // The axis floor starts at 0 until setMinValue raises it.
        getAxisRight().setAxisMinValue(0f);
    }

    public void setPoints(List<DataPoint> points) {
        List<Entry> entries = new ArrayList<>();
        List<String> xValues = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            // The x value is the sample's index, not its time, so three points with values 80, 82
            // and 85 land at x 0, 1 and 2 with the labels "0", "1" and "2".
            entries.add(new Entry(points.get(i).value, i));
            xValues.add(String.valueOf(i));
        }
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setColor(Color.RED);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        setData(new LineData(xValues, dataSet));
    }

    /**
     * The lowest heart rate so far, less a margin, is the bottom of the axis.
     */
    public void setMinValue(int minValue) {
        // The floor is ten below the minimum and never below 0: a minimum of 72 gives 62, and a
        // minimum of 6 gives 0.
        getAxisRight().setAxisMinValue(Math.max(0, minValue - 10));
        invalidate();
    }
}
