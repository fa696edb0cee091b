/*
 * Draws consecutive pie slices whose values are sweep angles in degrees, each painted with the
 * color at the same index. Drawing starts at 12 o'clock and goes clockwise. normalizeToDegrees
 * turns raw amounts into angles that add up to 360.
 */
package velrato.android.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieChart extends View {
    Paint paint;
    RectF bounds;

    private float[] values;
    private int[] colors;

    /**
     * This is the running sum of the earlier sweeps, with each sweep truncated to int before it is
     * added.
     */
    int startAngle;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        colors = new int[] {Color.parseColor("#00b52a"), Color.parseColor("#e12958"), Color.parseColor("#f05512")};
        // The default single zero slice draws nothing visible.
        values = new float[] {0};
    }

    public void setValues(float[] values) {
        // The values are copied, so later edits to the caller's array don't change the chart;
        // setColors keeps the caller's array itself.
        this.values = new float[values.length];
        System.arraycopy(values, 0, this.values, 0, values.length);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bounds = new RectF(0, 0, getWidth(), getHeight());
        startAngle = 0;

        for (int i = 0; i < values.length; i++) {
            if (i == 0) {
                paint.setColor(colors[i]);
                // Canvas angles start at 3 o'clock, so -90 moves the first slice to 12 o'clock.
                canvas.drawArc(bounds, -90, values[i], true, paint);
            } else {
                // With values {90.5, 90}, startAngle becomes 90, so the second slice starts at 0
                // while the first ends at 0.5 and overlaps it by the dropped fraction.
                startAngle += (int) values[i - 1];
                paint.setColor(colors[i]);
                canvas.drawArc(bounds, startAngle - 90, values[i], true, paint);
            }
        }
    }

    /**
     * Normalize Float Array to scale to 360 degrees to fill the whole pieChart
     *
     * @param values Float array to normalize
     */
    public static float[] normalizeToDegrees(float[] values) {
        // The array is rescaled in place and the same array is returned; for example, {1, 1, 2}
        // sums to 4 and becomes {90, 90, 180}.
        float sum = 0;
        for (float value : values) {
            sum += value;
        }
        for (int i = 0; i < values.length; i++) {
            values[i] = (values[i] / sum) * 360;
        }
        return values;
    }
}
