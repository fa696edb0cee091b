/*
 * Lays out a BodyCompositionChart as a 400 px square with a fat slice of 25 and a muscle slice of
 * 75, and records what its selection listener reports. One test draws the chart into a bitmap and
 * checks pixel colours halfway across the ring. The other sends touch events at points on the ring
 * and in the centre. Both tests find their points with ringPoint, which uses the same geometry the
 * setUp comment describes.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.github.mikephil.charting.data.Entry;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** The body composition ring: the slices it is given, in their colours and order, and the slice a tap selects. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BodyCompositionChartTest {
    /**
     * The chart is an exact square, so its centre is (200, 200) and its outer radius is 200 px.
     */
    private static final int SIZE = 400;
    private static final int FAT = Color.rgb(255, 179, 0);
    private static final int MUSCLE = Color.rgb(229, 57, 53);

    private BodyCompositionChart chart;
    private Entry selected;
    private float[] markerPosition;
    private int nothingSelected;

    @Before
    public void setUp() {
        chart = new BodyCompositionChart(ApplicationProvider.getApplicationContext(), null);
        // Without an exact measure and layout the view has zero size, and drawing or touch
        // hit-testing would find nothing.
        chart.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, SIZE, SIZE);
        chart.setListener(new ChartSelectionListener() {
            @Override
            public void onValueSelected(Entry e, float[] position) {
                selected = e;
                markerPosition = position;
            }

            @Override
            public void onNothingSelected() {
                nothingSelected++;
            }
        });
        // fat takes the first quarter of the ring, clockwise from the top; muscle the rest
        chart.setSlices(Arrays.asList(new SliceData("fat", 25f, FAT), new SliceData("muscle", 75f, MUSCLE)));
        // The main looper is advanced by a second so that work the chart posts after setSlices has
        // run before a test draws or taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A point halfway across the ring (hole 85 % of the radius) at the given angle, clockwise from 3 o'clock. */
    private static float[] ringPoint(double degrees) {
        // Midway between the hole edge (0.85 × 200 = 170) and the rim (200): r = 200 × 1.85 / 2 =
        // 185 px. Angles grow clockwise because screen y points down, so 270° is the top.
        double r = SIZE / 2.0 * (1 + 0.85) / 2;
        return new float[] {(float) (SIZE / 2.0 + r * Math.cos(Math.toRadians(degrees))),
                (float) (SIZE / 2.0 + r * Math.sin(Math.toRadians(degrees)))};
    }

    /**
     * Down and up at the same point 50 ms apart count as a tap. Idling the looper lets the
     * listener callbacks run before the asserts.
     */
    private void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawsEachSliceInItsColourFromTheTopClockwise() {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // Fat spans 270°–360°, so 315° lies in its middle. Muscle spans 360°–630°, and 495° (135°
        // on screen) lies in its middle.
        float[] inFat = ringPoint(270 + 45);
        float[] inMuscle = ringPoint(270 + 90 + 135);
        assertEquals(FAT, bitmap.getPixel((int) inFat[0], (int) inFat[1]));
        assertEquals(MUSCLE, bitmap.getPixel((int) inMuscle[0], (int) inMuscle[1]));
        // the hole shows nothing
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(SIZE / 2, SIZE / 2));
    }

    @Test
    public void tappedSliceIsReportedWithTheMarkerInItsMiddle() {
        // 380° is 20° past 3 o'clock, inside the muscle slice, which is entry index 1 with value
        // 75.
        float[] inMuscle = ringPoint(270 + 90 + 20);
        tap(inMuscle[0], inMuscle[1]);
        assertEquals(1, selected.getXIndex());
        assertEquals(75f, selected.getVal(), 0f);
        float[] middleOfMuscle = ringPoint(270 + 90 + 135);
        // The marker is expected at the slice's mid-angle (495°) on the same radius, within 1 px
        // per coordinate.
        assertArrayEquals(middleOfMuscle, markerPosition, 1f);

        // a tap in the hole selects nothing
        selected = null;
        tap(SIZE / 2f, SIZE / 2f);
        assertNull(selected);
        // Exactly one onNothingSelected call shows the hole tap was reported once and did not fall
        // through to a slice.
        assertEquals(1, nothingSelected);
    }
}
