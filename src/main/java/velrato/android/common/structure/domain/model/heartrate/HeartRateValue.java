/*
 * Pairs a bpm reading with its duration.
 */
package velrato.android.common.structure.domain.model.heartrate;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import velrato.android.common.structure.data.metrics.Timestamp;

/**
 * The basic unit for representing heart rate samples in our app.
 */
public final class HeartRateValue {

    @IntRange(from = 0)
    public final int bpm;

    @NonNull
    public final Timestamp duration;

    public HeartRateValue(int bpm, Timestamp duration) {
        this.bpm = bpm;
        // Null or zero-millisecond durations are stored as null, so readers must check this field
        // for null.
        this.duration = duration == null || duration.getMillis() == 0 ? null : duration;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
