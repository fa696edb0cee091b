// Stand-in for MPAndroidChart 2.x ChartTouchListener (see charts.Chart); the charts handle their own
// touches, so only the gesture kinds they report are here.
package com.github.mikephil.charting.listener;

public final class ChartTouchListener {
    public enum ChartGesture {
        NONE, DRAG, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private ChartTouchListener() {
    }
}
