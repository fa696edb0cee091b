// Stand-in for Google Fit's DataPoint (see com.google.android.gms.fitness.Fitness): an activity
// segment, its Google Fit activity type over a time span.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class DataPoint {
    private final int activity;
    private final long startMillis;
    private final long endMillis;

    public DataPoint(int activity, long startMillis, long endMillis) {
        this.activity = activity;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** The segment's activity type (the one field, Field.FIELD_ACTIVITY, it holds). */
    public Value getValue(Field field) {
        // The field argument is ignored, whereas the real data point returns the value of the
        // field asked for.
        return new Value(activity);
    }
}
