// Stand-in for MPAndroidChart 2.x LineChart (see Chart): draws each data set as a line through its
// entries (x index across, value up) against its y-axis, with that axis's grid lines and labels,
// optional fill below and circles. It can be pinch-zoomed and dragged sideways; taps, zooms, drags,
// flings and long presses go to the gesture listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.utils.Transformer;

import java.util.List;
import java.util.Locale;

public class LineChart extends Chart<LineData> {
    private static final float MAX_SCALE = 20f;

    /**
     * Kept but never drawn: this stub shows no x-axis line or labels, while the library draws them
     * by default.
     */
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftTransformer = new Transformer();
    private final Transformer rightTransformer = new Transformer();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final Path path = new Path();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private float scaleX = 1f;
    private float transX;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private MotionEvent currentEvent;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextSize(dp(10));
        labelPaint.setColor(0xFF000000);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap only reports the gesture, unlike the library, which by default highlights
                // the touched value and tells the selection listener; no highlight is ever drawn
                // here.
                lastGesture = ChartGesture.SINGLE_TAP;
                if (mGestureListener != null) {
                    mGestureListener.onChartSingleTapped(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // No zoom follows, unlike the library, where a double tap zooms in by default.
                lastGesture = ChartGesture.DOUBLE_TAP;
                if (mGestureListener != null) {
                    mGestureListener.onChartDoubleTapped(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                lastGesture = ChartGesture.LONG_PRESS;
                if (mGestureListener != null) {
                    mGestureListener.onChartLongPressed(e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                lastGesture = ChartGesture.DRAG;
                translate(-distanceX);
                if (mGestureListener != null) {
                    mGestureListener.onChartTranslate(e2, -distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastGesture = ChartGesture.FLING;
                if (mGestureListener != null) {
                    mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                lastGesture = ChartGesture.PINCH_ZOOM;
                // Zoom is horizontal only and stays between 1 and 20 times, unlike the library,
                // which by default pinches both axes.
                float factor = Math.max(1f, Math.min(MAX_SCALE, scaleX * detector.getScaleFactor())) / scaleX;
                float focus = detector.getFocusX() - content.left;
                scaleX *= factor;
                transX = focus - (focus - transX) * factor;
                translate(0f);
                if (mGestureListener != null) {
                    mGestureListener.onChartScale(currentEvent, factor, 1f);
                }
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Undoes all zooming and dragging. */
    public void fitScreen() {
        scaleX = 1f;
        transX = 0f;
        invalidate();
    }

    private void translate(float dx) {
        transX = Math.min(0f, Math.max(transX + dx, content.width() - content.width() * scaleX));
        invalidate();
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        prepare();
        return which == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }

    /** The pixel position of the entry on the chart. */
    public PointF getPosition(Entry e, YAxis.AxisDependency axis) {
        float[] point = {e.getXIndex(), e.getVal()};
        getTransformer(axis).pointValuesToPixel(point);
        return new PointF(point[0], point[1]);
    }

    private YAxis axis(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    /** Computes both axes from the data sets that depend on them, the content area and the transformers. */
    private void prepare() {
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            float min = Float.MAX_VALUE;
            float max = -Float.MAX_VALUE;
            if (mData != null) {
                for (LineDataSet set : mData.getDataSets()) {
                    if (set.getAxisDependency() == axis.getAxisDependency() && set.getEntryCount() > 0) {
                        min = Math.min(min, set.getYMin());
                        max = Math.max(max, set.getYMax());
                    }
                }
            }
            if (min > max) {
                min = 0f;
                max = 1f;
            }
            axis.computeAxis(min, max);
        }
        content.set(getPaddingLeft() + labelSpace(axisLeft), getPaddingTop() + dp(10),
                getWidth() - getPaddingRight() - labelSpace(axisRight), getHeight() - getPaddingBottom() - dp(10));
        float xRange = mData == null ? 1f : Math.max(1f, mData.getXVals().size() - 1);
        leftTransformer.prepare(content, 0f, xRange, axisLeft.mAxisMinimum,
                axisLeft.mAxisMaximum - axisLeft.mAxisMinimum, scaleX, transX);
        rightTransformer.prepare(content, 0f, xRange, axisRight.mAxisMinimum,
                axisRight.mAxisMaximum - axisRight.mAxisMinimum, scaleX, transX);
    }

    private float labelSpace(YAxis axis) {
        if (!axis.isEnabled() || axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART) {
            return dp(5);
        }
        float width = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            width = Math.max(width, labelPaint.measureText(axis.getFormattedLabel(i)));
        }
        return width + 2 * dp(axis.getXOffset());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) {
            return false;
        }
        currentEvent = event;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartGesture.NONE;
            if (mGestureListener != null) {
                mGestureListener.onChartGestureStart(event, lastGesture);
            }
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mGestureListener != null) {
            mGestureListener.onChartGestureEnd(event, lastGesture);
        }
        return true;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        drawAxis(canvas, axisLeft, leftTransformer);
        drawAxis(canvas, axisRight, rightTransformer);
        canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set, set.getAxisDependency() == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer);
        }
        canvas.restore();
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(0xFF000000);
            canvas.drawRect(content, paint);
        }
    }

    private void drawAxis(Canvas canvas, YAxis axis, Transformer transformer) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean right = axis.getAxisDependency() == YAxis.AxisDependency.RIGHT;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float lineX = right ? content.right : content.left;
        float offset = dp(axis.getXOffset());
        labelPaint.setTextAlign(right == outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float labelX = right == outside ? lineX + offset : lineX - offset;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        for (int i = 0; i < axis.mEntries.length; i++) {
            float[] point = {0f, axis.mEntries[i]};
            transformer.pointValuesToPixel(point);
            paint.setColor(axis.getGridColor());
            canvas.drawLine(content.left, point[1], content.right, point[1], paint);
            canvas.drawText(axis.getFormattedLabel(i), labelX, point[1] + labelPaint.getTextSize() / 3f, labelPaint);
        }
        paint.setColor(axis.getAxisLineColor());
        canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, Transformer transformer) {
        List<Entry> entries = set.getYVals();
        if (entries.isEmpty()) {
            return;
        }
        float[] points = new float[entries.size() * 2];
        for (int i = 0; i < entries.size(); i++) {
            points[2 * i] = entries.get(i).getXIndex();
            points[2 * i + 1] = entries.get(i).getVal() * mPhaseY;
        }
        transformer.pointValuesToPixel(points);
        path.reset();
        path.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            path.lineTo(points[i], points[i + 1]);
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(points[points.length - 2], content.bottom);
            fill.lineTo(points[0], content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(set.getColor(0));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < points.length; i += 2) {
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(points[i], points[i + 1], dp(set.getCircleSize()), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(points[i], points[i + 1], dp(set.getCircleSize()) / 2f, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                labelPaint.setTextAlign(Paint.Align.CENTER);
                labelPaint.setColor(set.getValueTextColor());
                canvas.drawText(String.format(Locale.getDefault(), "%.1f", entries.get(i / 2).getVal()),
                        points[i], points[i + 1] - dp(6), labelPaint);
                labelPaint.setColor(0xFF000000);
            }
        }
    }
}
