// Stand-in for MPAndroidChart 2.x DataSet (see Entry): a chart's entries with their colours and value
// text settings.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected List<T> mYVals;
    private List<Integer> colors = Collections.singletonList(0xFF8CEAFF);
    private int valueTextColor = 0xFF000000;
    private boolean drawValues = true;

    /**
     * The label is dropped here, while the real DataSet keeps it and returns it from getLabel.
     */
    public DataSet(List<T> yVals, String label) {
        mYVals = yVals == null ? new ArrayList<T>() : yVals;
    }

    public List<T> getYVals() {
        return mYVals;
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    public void addEntry(T e) {
        mYVals.add(e);
    }

    public void clear() {
        mYVals.clear();
    }

    public int getEntryIndex(Entry e) {
        return mYVals.indexOf(e);
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mYVals) {
            min = Math.min(min, e.getVal());
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mYVals) {
            max = Math.max(max, e.getVal());
        }
        return max;
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public void setColor(int color) {
        this.colors = Collections.singletonList(color);
    }

    /** The colour of the entry at the index; the colours repeat when there are fewer than entries. */
    public int getColor(int index) {
        // An empty colour list gives black here, while the real DataSet takes the index modulo the
        // list size, so an empty list throws.
        return colors.isEmpty() ? 0xFF000000 : colors.get(index % colors.size());
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
