// Stand-in for MPAndroidChart 2.x YAxis (see charts.Chart): the value range of one side of a line
// chart and its labels, at "nice" steps no finer than the granularity.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.util.Locale;

public class YAxis extends ComponentBase {
    /**
     * The count is fixed at six here, while the real YAxis lets setLabelCount change it.
     */
    private static final int LABEL_COUNT = 6;

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency axisDependency;
    private boolean startAtZero = true;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private int axisLineColor = 0xFF808080;
    private int gridColor = 0xFFDDDDDD;
    private float granularity;
    private float customMin = Float.NaN;
    private float customMax = Float.NaN;
    private YAxisValueFormatter formatter;
    private int decimals;

    /** Computed by computeAxis: the shown range and the label values. */
    public float mAxisMinimum;
    public float mAxisMaximum = 1f;
    public float[] mEntries = new float[0];

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setAxisMinValue(float min) {
        customMin = min;
    }

    public void setAxisMaxValue(float max) {
        customMax = max;
    }

    /** Null brings back the plain number labels. */
    public void setValueFormatter(YAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** Sets the range from the data's (unless a minimum or maximum was given) and the labels in it. */
    public void computeAxis(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        if (startAtZero) {
            min = Math.min(0f, min);
            max = Math.max(0f, max);
        }
        // The ten percent margin on each side is fixed here, while the real YAxis takes it from
        // setSpaceTop and setSpaceBottom.
        float space = (max - min) * 0.1f;
        min = Float.isNaN(customMin) ? (startAtZero && min == 0f ? min : min - space) : customMin;
        max = Float.isNaN(customMax) ? max + space : customMax;
        if (max <= min) {
            max = min + 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;

        double raw = (max - min) / LABEL_COUNT;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double interval = (fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10) * magnitude;
        interval = Math.max(interval, granularity);
        double first = Math.ceil(min / interval) * interval;
        int count = Math.max(0, (int) Math.floor((max - first) / interval + 1e-6) + 1);
        mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mEntries[i] = (float) (first + i * interval);
        }
        decimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    public String getFormattedLabel(int index) {
        float value = mEntries[index];
        if (formatter != null) {
            return formatter.getFormattedValue(value, this);
        }
        return String.format(Locale.getDefault(), "%." + decimals + "f", value);
    }
}
