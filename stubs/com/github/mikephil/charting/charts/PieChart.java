// Stand-in for MPAndroidChart 2.x PieChart (see Chart): draws one slice per entry, sized by its share
// of the total and starting at the rotation angle, with an optional hole and a lighter ring around it.
// A tap on a slice selects it (a second tap, or a tap off the slices, selects nothing) and tells the
// selection listener; dragging turns the pie while rotation is enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;
import java.util.Locale;

public class PieChart extends Chart<PieData> {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path path = new Path();
    private final GestureDetector gestureDetector;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = 0xFFFFFFFF;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private float lastTouchAngle;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(dp(13));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                lastTouchAngle = angleOf(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            // The pie turns only while the finger moves, because there is no fling handling, while
            // the real PieChart keeps it spinning after a fling by default.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (rotationEnabled) {
                    float angle = angleOf(e2.getX(), e2.getY());
                    rotationAngle = (rotationAngle + angle - lastTouchAngle + 360f) % 360f;
                    lastTouchAngle = angle;
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** In percent of the pie's radius: the lighter ring around the hole reaches this far. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Text in the hole; the stand-in's charts are given none to draw. */
    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** The diameter of the area the pie is drawn in, in pixels. */
    public float getDiameter() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float radius() {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        return Math.max(0f, getDiameter() / 2f - (set == null ? 0f : dp(set.getSelectionShift())));
    }

    private float total() {
        float total = 0f;
        for (Entry e : mData.getDataSet().getYVals()) {
            total += Math.abs(e.getVal());
        }
        return total;
    }

    /** Sweep of each slice in degrees, at the current animation phase. */
    private float sweep(Entry e, float total) {
        return total == 0f ? 0f : Math.abs(e.getVal()) / total * 360f * mPhaseY;
    }

    private float angleOf(float x, float y) {
        return (float) ((Math.toDegrees(Math.atan2(y - centerY(), x - centerX())) + 360.0) % 360.0);
    }

    private void onTap(float x, float y) {
        if (mData == null || mData.getYValCount() == 0) {
            return;
        }
        float distance = (float) Math.hypot(x - centerX(), y - centerY());
        float inner = drawHole ? radius() * holeRadius / 100f : 0f;
        Entry tapped = null;
        if (distance >= inner && distance <= radius()) {
            float angle = (angleOf(x, y) - rotationAngle + 720f) % 360f;
            float total = total();
            float start = 0f;
            for (Entry e : mData.getDataSet().getYVals()) {
                float sweep = sweep(e, total);
                if (angle >= start && angle < start + sweep) {
                    tapped = e;
                    break;
                }
                start += sweep;
            }
        }
        if (tapped != null && mHighlight != null && mHighlight.getXIndex() == tapped.getXIndex()) {
            tapped = null;
        }
        selectValue(tapped, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** The middle of the entry's slice, halfway across the ring, as {x, y} in pixels. */
    public float[] getMarkerPosition(Entry e, Highlight highlight) {
        float total = total();
        float start = rotationAngle;
        for (Entry entry : mData.getDataSet().getYVals()) {
            if (entry.getXIndex() == highlight.getXIndex()) {
                break;
            }
            start += sweep(entry, total);
        }
        double middle = Math.toRadians(start + sweep(e, total) / 2f);
        float inner = drawHole ? radius() * holeRadius / 100f : 0f;
        float distance = (radius() + inner) / 2f;
        return new float[] {centerX() + distance * (float) Math.cos(middle), centerY() + distance * (float) Math.sin(middle)};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        List<Entry> entries = set.getYVals();
        float total = total();
        float radius = radius();
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        float cx = centerX();
        float cy = centerY();
        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = sweep(e, total);
            float space = Math.min(set.getSliceSpace(), sweep);
            double middle = Math.toRadians(start + sweep / 2f);
            float shift = mHighlight != null && mHighlight.getXIndex() == e.getXIndex() ? dp(set.getSelectionShift()) : 0f;
            float x = cx + shift * (float) Math.cos(middle);
            float y = cy + shift * (float) Math.sin(middle);
            path.reset();
            oval.set(x - radius, y - radius, x + radius, y + radius);
            path.arcTo(oval, start + space / 2f, sweep - space);
            if (inner > 0f) {
                oval.set(x - inner, y - inner, x + inner, y + inner);
                path.arcTo(oval, start + sweep - space / 2f, -(sweep - space));
            } else {
                path.lineTo(x, y);
            }
            path.close();
            slicePaint.setColor(set.getColor(i));
            canvas.drawPath(path, slicePaint);
            // Only the value is written on a slice here, while the real PieChart also writes each
            // slice's x label unless setDrawSliceText turns that off.
            if (set.isDrawValuesEnabled()) {
                float distance = (radius + inner) / 2f;
                float value = usePercentValues && total != 0f ? Math.abs(e.getVal()) / total * 100f : e.getVal();
                valuePaint.setColor(set.getValueTextColor());
                // The percent sign is added here whenever percent values are on, while the real
                // PieChart only scales the value and leaves the sign to a formatter such as
                // PercentFormatter.
                canvas.drawText(String.format(Locale.getDefault(), usePercentValues ? "%.1f %%" : "%.1f", value),
                        x + distance * (float) Math.cos(middle), y + distance * (float) Math.sin(middle), valuePaint);
            }
            start += sweep;
        }
        if (drawHole) {
            slicePaint.setColor(holeColor);
            slicePaint.setAlpha(Math.round(Color.alpha(holeColor) * 0.4f));
            float ring = radius * transparentCircleRadius / 100f;
            if (ring > inner) {
                path.reset();
                path.addCircle(cx, cy, ring, Path.Direction.CW);
                path.addCircle(cx, cy, inner, Path.Direction.CCW);
                canvas.drawPath(path, slicePaint);
            }
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, slicePaint);
        }
    }
}
