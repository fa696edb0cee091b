/*
 * Holds the plotted points of a progress graph and derives its value range. Callers fill points
 * directly and set valuePicker. The min and max scans run over the whole list on each call.
 */
package velrato.android.common.structure.presentation.progresstracker.model.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import velrato.android.common.structure.presentation.progresstracker.graph.model.DataPoint;
import velrato.android.common.ui.picker.Increment;

/**
 * The points of a progress graph, in the order they are plotted, and the step of its values.
 */
public class ChartData {
    public final List<DataPoint> points = new ArrayList<>();
    public Increment valuePicker;

    public int getPointCount() {
        return points.size();
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }

    public Iterator<DataPoint> pointIterator() {
        return points.iterator();
    }

    /**
     * The lowest value; 0 without points.
     */
    public float getMinValue() {
        if (points.isEmpty()) {
            return 0;
        }
        // Starts at the largest float so that any value is lower. Example: values 70.5, 68 and 72
        // give 68.
        float min = Float.MAX_VALUE;
        for (DataPoint point : points) {
            min = Math.min(min, point.value);
        }
        return min;
    }

    /**
     * The highest value; 0 without points.
     */
    public float getMaxValue() {
        if (points.isEmpty()) {
            return 0;
        }
        // Starts at -Float.MAX_VALUE, not Float.MIN_VALUE. Float.MIN_VALUE is the smallest
        // positive float and would hide values that are all negative.
        float max = -Float.MAX_VALUE;
        for (DataPoint point : points) {
            max = Math.max(max, point.value);
        }
        return max;
    }
}
