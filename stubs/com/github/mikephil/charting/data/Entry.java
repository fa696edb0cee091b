// Stand-in for MPAndroidChart 2.x Entry (com.github.PhilJay:MPAndroidChart is not served): one value at
// an x index.
package com.github.mikephil.charting.data;

public class Entry {
    private final float mVal;
    private final int mXIndex;

    /**
     * Value and index can't change here, while the real Entry has setVal and setXIndex.
     */
    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
