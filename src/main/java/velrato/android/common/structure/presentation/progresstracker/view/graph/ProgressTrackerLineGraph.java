/*
 * A line chart from the MPAndroidChart library, set up to show one series of values against day
 * offsets, with only a right value axis and no legend or x axis. A single NearestEntryDataSet is
 * created once and refilled on every showData call, which also rebuilds the labels and the axis
 * range before handing the data to the chart. The data set maps a tap's pixel x back to the
 * closest entry with a binary search. Chart gestures are narrowed to single tap, scale and
 * translate and forwarded to a GraphListener.
 */
package velrato.android.common.structure.presentation.progresstracker.view.graph;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.progresstracker.model.chart.ChartData;
import velrato.android.common.structure.presentation.progresstracker.graph.model.DataPoint;
import velrato.android.common.structure.presentation.progresstracker.util.date.DayDifferenceCalculator;
import velrato.android.common.structure.presentation.progresstracker.model.chart.TimeFrame;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class ProgressTrackerLineGraph extends LineChart {

    /**
     * Package-visible so the fragment can look up tapped entries; the same instance is reused for
     * every data load.
     */
    NearestEntryDataSet dataSet;

    public ProgressTrackerLineGraph(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(Color.WHITE);
        setDescription("");
        getLegend().setEnabled(false);

        XAxis xAxis = getXAxis();
        xAxis.setEnabled(false);

        setDrawGridBackground(false);
        setDrawBorders(false);

        // The values are shown on the right y-axis.
        YAxis yAxis = getAxisRight();
        yAxis.setEnabled(true);
        // Hide any stuff on the other axis.
        getAxisLeft().setEnabled(false);

        // mInfoPaint is the chart's paint for info text, such as the no-data message set below.
        mInfoPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_body));
        mInfoPaint.setColor(context.getResources().getColor(R.color.fg_text_secondary));
        setNoDataText(context.getString(R.string.progress_tracker_no_data));

        // The axis range is set explicitly in configureAxis, so it does not have to include zero.
        yAxis.setStartAtZero(false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setAxisLineColor(Color.WHITE);
        yAxis.setXOffset(16f);
        yAxis.setGridColor(context.getResources().getColor(R.color.divider));

        dataSet = new NearestEntryDataSet(new ArrayList<Entry>());

        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        // The area under the line is only filled on Lollipop and later.
        dataSet.setDrawFilled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    final class NearestEntryDataSet extends LineDataSet {

        public NearestEntryDataSet(List<Entry> yVals) {
            super(yVals, null);
        }

        /**
         * Returns null when the set is empty; entries must be sorted by x index for the search to
         * be correct.
         */
        public Entry findNearestEntry(float x) {
            float[] position = { x, 0f };
            // Converts the pixel x into a chart x value in place; rounding then gives the nearest
            // whole day index.
            getTransformer(YAxis.AxisDependency.RIGHT).pixelsToValue(position);
            position[0] = Math.round(position[0]);

            int low = 0;
            int high = mYVals.size() - 1;
            int middle;
            Entry bestMatch = null;
            int bestMatchDistance = Integer.MAX_VALUE;

            // Binary search over the entries, remembering the closest one seen.
            while (low <= high) {
                // Example: with entries at x indexes 0, 3, 7 and 10 and a tap at 5, the search
                // visits index 1 (x 3, distance 2, kept as best), then index 2 (x 7, also distance
                // 2, not closer), then ends and returns the entry at 3; on a tie the entry visited
                // first is kept.
                middle = (high + low) / 2;
                Entry currentEntry = mYVals.get(middle);
                int xIndex = currentEntry.getXIndex();
                int distance = Math.abs((int) position[0] - xIndex);
                if (distance < bestMatchDistance) {
                    bestMatch = currentEntry;
                    bestMatchDistance = distance;
                }

                if (position[0] < xIndex) {
                    high = middle - 1;
                } else if ((int) position[0] > xIndex) {
                    low = middle + 1;
                } else {
                    // An exact match has distance zero, so it is returned at once.
                    return bestMatch;
                }
            }

            return bestMatch;
        }

    }

    public void setListener(final GraphListener listener) {
        // Only single tap, scale and translate are forwarded; every other gesture is ignored.
        setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) { }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) { }

            @Override
            public void onChartLongPressed(MotionEvent me) { }

            @Override
            public void onChartDoubleTapped(MotionEvent me) { }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                listener.onSingleTap(me);
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) { }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                listener.onScale();
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                listener.onTranslate();
            }
        });
    }

    public final void showData(ChartData chartData, TimeFrame timeFrame) {
        if (chartData.isEmpty()) {
            // clear() drops the chart data, so the no-data text set in the constructor is drawn,
            // and the labels, entries and axis range are left untouched.
            clear();
            return;
        }

        if (chartData.getPointCount() == 1) {
            // A single point has no line, so draw it as a circle.
            dataSet.setDrawCircles(true);
            dataSet.setCircleSize(3f);
        } else {
            // Reset here because the data set is reused and an earlier single-point load may have
            // turned circles on.
            dataSet.setDrawCircles(false);
        }

        // Extend the x-axis by one day on the left side of the point.
        int extraMargin = chartData.getPointCount() == 1 ? 1 : 0;
        // The axis needs a label for every day in the time frame, plus one.
        int axisSegments = timeFrame.getDaysSpan() + 1 + extraMargin;

        // For a 7-day span with one point, axisSegments is 7 + 1 + 1 = 9, giving labels "0" to
        // "8"; with several points it is 8.
        List<String> labels = createLabels(axisSegments);
        // Entries and the axis range are set before setData, so the chart is built from the
        // finished data set.
        fillEntries(chartData, timeFrame, axisSegments);
        configureAxis(chartData);

        LineData lineData = new LineData(labels, dataSet);
        setData(lineData);

        // Reset pinch-zoom.
        fitScreen();
    }

    private void fillEntries(ChartData chartData, TimeFrame timeFrame, int axisSegments) {
        // Old entries are removed first because the same data set is refilled on each load.
        dataSet.clear();

        DayDifferenceCalculator utils = new DayDifferenceCalculator();

        // currentDate is the origin for x indexes: each point's x index is the number of whole
        // days between the origin and the point's date.
        Timestamp currentDate = timeFrame.startDate;
        // With a single data point, start the graph one day earlier.
        if (chartData.getPointCount() == 1) {
            Calendar prevDay = Calendar.getInstance();
            prevDay.setTimeInMillis(timeFrame.startDate.getMillis());
            prevDay.add(Calendar.DAY_OF_YEAR, -1);
            // A point on the start date then gets index 1 instead of 0, which leaves the added day
            // to its left.
            currentDate = Timestamp.fromMillis(prevDay.getTimeInMillis());
        }

        int entryCount = 0;

        Iterator<DataPoint> iterator = chartData.pointIterator();
        while (iterator.hasNext()) {
            DataPoint point = iterator.next();
            int dayIndex = utils.daysBetween(currentDate, point.date);

            Entry dataEntry = new Entry(point.value, dayIndex);
            dataSet.addEntry(dataEntry);

            // We need as many entries as axis segments. Break out if we have enough.
            if (++entryCount == axisSegments) {
                break;
            }
        }
    }

    private void configureAxis(ChartData chartData) {
        // The value picker's step sets the axis granularity and the rounding unit of ten steps
        // used below.
        float granularity = chartData.valuePicker.step;
        float firstValue;
        float lastValue;

        if (chartData.isEmpty()) {
            firstValue = 0;
            lastValue = 100;
        } else {
            float minValue = chartData.getMinValue();
            float maxValue = chartData.getMaxValue();
            int numDigits;
            float bleed = 1f;

            // With a step of 0.01 each end is padded by only 0.1; with any other step, a maximum
            // of 1 or less keeps a padding of 1.
            if (granularity == 0.01f) {
                bleed = 0.1f;
            } else if (maxValue > 1) {
                numDigits = String.valueOf((int) maxValue).length();

                // For a maxValue of 87.5 the integer part has 2 digits, so the loop adds nothing
                // and segmentSize is 10; 87.5 % 10 = 7.5 exceeds the half segment of 5, so the
                // padding is 10 + 5 = 15. For 250, segmentSize is 100 and 250 % 100 = 50 is not
                // above 50, so the padding is 100.
                StringBuilder sb = new StringBuilder("10");
                for (int i = 2; i < numDigits; i++) {
                    sb.append("0");
                }
                int segmentSize = Integer.parseInt(sb.toString());
                float primarySegmentSize = segmentSize / 2f;
                boolean useBigSegment = maxValue % segmentSize > primarySegmentSize;

                bleed = segmentSize + (useBigSegment ? primarySegmentSize : 0);
            }

            // Both ends are first rounded toward zero to a multiple of ten steps and then padded
            // outward; with a step of 0.1, a min of 80.2, a max of 87.5 and a padding of 15, the
            // range is 80 - 15 = 65 to 87 + 15 = 102.
            firstValue = minValue - (minValue % (10 * granularity)) - bleed;
            lastValue = maxValue - (maxValue % (10 * granularity)) + bleed;
            // The lower bound never goes below zero.
            if (firstValue < 0) {
                firstValue = 0;
            }
        }

        YAxis yAxis = getAxisRight();
        yAxis.setAxisMinValue(firstValue);
        yAxis.setAxisMaxValue(lastValue);
        yAxis.setGranularity(granularity);
    }

    /**
     * Produces labels "0" to min - 1; the x axis is disabled so they are never drawn, but their
     * count sets how many x positions the line data spans.
     */
    private static List<String> createLabels(int min) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < min; i++) {
            labels.add(String.valueOf(i));
        }
        return labels;
    }

    /**
     * These setters style the shared data set, so the colours persist across showData calls.
     */
    public void setLineColor(int lineColor) {
        dataSet.setColor(lineColor);
    }

    public void setFillColor(int fillColor) {
        dataSet.setFillColor(fillColor);
    }

    public void setPointColor(int pointColor) {
        dataSet.setCircleColor(pointColor);
    }

}
