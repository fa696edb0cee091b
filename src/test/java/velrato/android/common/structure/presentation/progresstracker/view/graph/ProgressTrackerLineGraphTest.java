/*
 * Builds a ProgressTrackerLineGraph laid out at 400 by 200 pixels and feeds it daily measurements
 * of a ten-day time frame through showData. The tests check the right value axis range, the x
 * index of a lone point, and which entry a tap selects. A GraphListener like the fragment's stores
 * the entry nearest to a tap's x in tapped, and the tests read it after the looper has run the
 * gesture.
 */
package velrato.android.common.structure.presentation.progresstracker.view.graph;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.progresstracker.graph.model.DataPoint;
import velrato.android.common.structure.presentation.progresstracker.model.chart.ChartData;
import velrato.android.common.structure.presentation.progresstracker.model.chart.TimeFrame;
import velrato.android.common.ui.picker.Increment;

/** The progress tracker's graph: the measurements of a time frame by day, its value axis, and the day a tap picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressTrackerLineGraphTest {
    private ProgressTrackerLineGraph graph;
    private TimeFrame lastTenDays;
    private Entry tapped;

    @Before
    public void setUp() {
        graph = new ProgressTrackerLineGraph(ApplicationProvider.getApplicationContext(), null);
        // Measuring and laying out gives the chart its 400-pixel width, and getPosition and the
        // touch handling map x indexes onto that width.
        graph.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        graph.layout(0, 0, 400, 200);
        // The frame starts ten days before now, so days 0 to 10 of weights all fall inside it.
        lastTenDays = new TimeFrame("Last 10 days", Timestamp.fromMillis(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10)), "");
        // as the graph fragment does: a tap shows the measurement nearest to it
        graph.setListener(new GraphListener() {
            @Override
            public void onSingleTap(MotionEvent e) {
                tapped = graph.dataSet.findNearestEntry(e.getX());
            }

            @Override
            public void onScale() {
            }

            @Override
            public void onTranslate() {
            }
        });
    }

    /**
     * Each argument is the value for one day counted from the frame start. A value of 0 or less
     * means no measurement that day and adds no point, so weights(70.5f, 0, 72f) gives points on
     * days 0 and 2 only.
     */
    private ChartData weights(float... valueByDay) {
        ChartData data = new ChartData();
        data.valuePicker = Increment.createDefault();
        for (int day = 0; day < valueByDay.length; day++) {
            if (valueByDay[day] > 0) {
                data.points.add(new DataPoint(valueByDay[day],
                        Timestamp.fromMillis(lastTenDays.startDate.getMillis() + TimeUnit.DAYS.toMillis(day))));
            }
        }
        return data;
    }

    /**
     * A down and an up at the same spot 50 ms apart make a single tap. Idling the main looper then
     * runs any tap callback posted by the gesture handling.
     */
    private void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        graph.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        graph.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapPicksTheMeasurementOfTheNearestDay() {
        // measured on days 0, 5 and 10
        graph.showData(weights(70.5f, 0, 0, 0, 0, 72f, 0, 0, 0, 0, 74f), lastTenDays);

        // This is the pixel x of x index 4, day four, on the right axis; the entry's y value does
        // not matter for the tap.
        PointF dayFour = graph.getPosition(new Entry(0f, 4), YAxis.AxisDependency.RIGHT);
        // the value axis is padded by one segment (10 for two-digit values) around the rounded data range
        YAxis axis = graph.getAxisRight();
        // Trace: the data range 70.5 to 74 rounds to 70 to 74, and one segment of 10 on each side
        // gives 60 and 84.
        assertEquals(60f, axis.mAxisMinimum, 0.001f);
        assertEquals(84f, axis.mAxisMaximum, 0.001f);

        // Day four lies one day from day 5 and four days from day 0, so the nearest entry is day 5
        // with 72. The y of 100 is the vertical middle of the view.
        tap(dayFour.x, 100);
        assertEquals(5, tapped.getXIndex());
        assertEquals(72f, tapped.getVal(), 0f);
    }

    @Test
    public void aSingleMeasurementStandsOneDayInFromTheLeftEdge() {
        graph.showData(weights(80f), lastTenDays);
        // Day 0's measurement gets x index 1, not 0, which puts the lone point one day in from the
        // left edge.
        assertEquals(1, graph.dataSet.getYVals().get(0).getXIndex());
        assertEquals(1, graph.dataSet.getEntryCount());
    }
}
