// Stand-in for MPAndroidChart 2.x Transformer (see charts.Chart): converts between chart values
// (x index, y value) and view pixels for one axis of a line chart, with its zoom and pan.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final RectF content = new RectF();
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;
    private float scaleX = 1f;
    private float transX;

    /**
     * The real MPAndroidChart Transformer has no such method; it maps values through matrices the
     * chart sets up, which these fixed values replace.
     */
    public void prepare(RectF content, float xMin, float xRange, float yMin, float yRange, float scaleX, float transX) {
        this.content.set(content);
        this.xMin = xMin;
        this.xRange = xRange;
        this.yMin = yMin;
        this.yRange = yRange;
        this.scaleX = scaleX;
        this.transX = transX;
    }

    /** Turns (x, y) value pairs into pixel pairs, in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = content.left + transX + (pts[i] - xMin) / xRange * content.width() * scaleX;
            pts[i + 1] = content.bottom - (pts[i + 1] - yMin) / yRange * content.height();
        }
    }

    /** Turns (x, y) pixel pairs into value pairs, in place. */
    public void pixelsToValue(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xMin + (pts[i] - content.left - transX) / (content.width() * scaleX) * xRange;
            pts[i + 1] = yMin + (content.bottom - pts[i + 1]) / content.height() * yRange;
        }
    }
}
