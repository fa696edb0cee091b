/*
 * Immutable pair of a float value and its Timestamp, both public and set once in the constructor.
 */
package velrato.android.common.structure.presentation.progresstracker.graph.model;

import velrato.android.common.structure.data.metrics.Timestamp;

/**
 * A value measured at a moment, as a graph plots it.
 */
public class DataPoint {
    public final float value;
    public final Timestamp date;

    public DataPoint(float value, Timestamp date) {
        this.value = value;
        this.date = date;
    }
}
