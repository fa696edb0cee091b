// Stand-in for MPAndroidChart 2.x ChartData (see Entry): the x labels and data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * No y minimum, maximum or value sums are worked out here, while the real ChartData computes them
 * when it is built.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<String> mXVals;
    protected final List<T> mDataSets = new ArrayList<>();

    public ChartData(List<String> xVals, T dataSet) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        if (dataSet != null) {
            mDataSets.add(dataSet);
        }
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getYValCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }
}
