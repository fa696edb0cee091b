/*
 * Draws a pie chart in a square at the view's top-left, one filled wedge per value, starting at
 * twelve o'clock and running clockwise. Values are sweep angles in degrees, so raw numbers go
 * through normalizeToDegrees before setValues, and the wedge at index i takes colors[i].
 */
package velrato.android.common.structure.presentation.widget.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Very simple bare-bones pie-chart
 */
public class PieChart extends View {
    RectF bounds;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] values = {0f};
    private int[] colors = {Color.parseColor("#7CBC00"), Color.parseColor("#F12E60"), Color.parseColor("#F5A000")};
    int angleOffset;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        setSizeInDp(96);
    }

    public void setSizeInDp(int sizeInDp) {
        // Converts dp to pixels with the display density, so 96 dp at density 2.0 gives a
        // 192-pixel square.
        float size = sizeInDp * getResources().getDisplayMetrics().density;
        bounds = new RectF(0, 0, size, size);
    }

    public void setSizeInPx(int sizeInPx) {
        float size = sizeInPx;
        bounds = new RectF(0, 0, size, size);
    }

    public void setValues(float[] values) {
        // Copies the array, so later changes to the caller's array don't reach the chart.
        this.values = new float[values.length];
        System.arraycopy(values, 0, this.values, 0, values.length);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        angleOffset = 0;

        for (int i = 0; i < values.length; i++) {
            if (i == 0) {
                paint.setColor(colors[i]);
                canvas.drawArc(bounds, -90, values[i], true, paint);
            } else {
                // The start angle is the running total of earlier sweeps, each truncated to whole
                // degrees: sweeps 90.0 and 120.0 start the third wedge at 210 - 90 = 120.
                angleOffset += (int) values[i - 1];
                paint.setColor(colors[i]);
                canvas.drawArc(bounds, angleOffset - 90, values[i], true, paint);
            }
        }
    }

    public static float[] normalizeToDegrees(float[] values) {
        float sum = 0;
        for (float value : values) {
            sum += value;
        }

        for (int i = 0; i < values.length; i++) {
            // Scales in place and returns the same array, so {1, 1, 2} sums to 4 and becomes {90,
            // 90, 180}.
            values[i] = (values[i] / sum) * 360f;
        }

        return values;
    }
}
