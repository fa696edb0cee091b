// Stand-in for MPAndroidChart 2.x Chart (com.github.PhilJay:MPAndroidChart is not served): the base of
// the stand-in's pie and line charts. It keeps the data, draws the no-data text while there is none,
// runs the Y animation and reports selection and gestures to the listeners that are set.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Its settings are never drawn: this stub draws no legend, while the library draws one by
     * default.
     */
    protected final Legend mLegend = new Legend();
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;
    protected Highlight mHighlight;
    protected float mPhaseY = 1f;
    protected boolean mTouchEnabled = true;
    /**
     * Empty by default, unlike the library, whose default description text shows until it is
     * changed.
     */
    private String mDescription = "";
    private String mNoDataText = "No chart data available.";

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInfoPaint.setColor(0xFF757575);
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(dp(12));
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mDescPaint.setTextSize(dp(9));
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public void setDescription(String description) {
        mDescription = description == null ? "" : description;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    /** Whether the chart answers touches (selection and gestures); on by default. */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Grows the values from zero to their size over the duration. */
    public void animateY(int durationMillis, Easing.EasingOption option) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(Easing.getEasingFunctionFromOption(option));
        animator.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Selects the entry of the data set (null: selects nothing) and tells the selection listener. */
    protected void selectValue(Entry entry, int dataSetIndex) {
        mHighlight = entry == null ? null : new Highlight(entry.getXIndex(), dataSetIndex);
        invalidate();
        if (mSelectionListener == null) {
            return;
        }
        if (entry == null) {
            mSelectionListener.onNothingSelected();
        } else {
            mSelectionListener.onValueSelected(entry, dataSetIndex, mHighlight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getYValCount() == 0) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        drawChart(canvas);
        if (!mDescription.isEmpty()) {
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - dp(10),
                    getHeight() - getPaddingBottom() - dp(10), mDescPaint);
        }
    }

    protected abstract void drawChart(Canvas canvas);
}
