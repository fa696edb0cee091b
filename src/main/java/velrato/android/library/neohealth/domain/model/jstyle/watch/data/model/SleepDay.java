/*
 * Holds one day's sleep minutes, split at 6 PM, together with the day's timestamp. The constructor
 * rejects a null or non-positive timestamp, and instances sort by date.
 */
package velrato.android.library.neohealth.domain.model.jstyle.watch.data.model;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.metrics.Timestamp;

import java.util.Locale;

public final class SleepDay implements Comparable {
    public final int sleepFrom6Pm;
    public final int sleepTill6Pm;

    public Timestamp date;

    public SleepDay(Timestamp date, int sleepTill6Pm, int sleepFrom6Pm) throws IllegalArgumentException {
        this.date = date;
        this.sleepTill6Pm = sleepTill6Pm;
        this.sleepFrom6Pm = sleepFrom6Pm;

        // The fields are assigned before this check, but after a throw the caller never receives
        // the object. A timestamp of exactly 0 millis is rejected as well.
        if (this.date == null || this.date.getMillis() <= 0) {
            throw new IllegalArgumentException("Invalid timestamp");
        }
    }

    /**
     * Orders by date; equal dates compare as 0.
     */
    @Override
    public final int compareTo(@NonNull Object other) {
        return Long.compare(date.getMillis(), ((SleepDay) other).date.getMillis());
    }

    @Override
    public final String toString() {
        // Locale.ENGLISH keeps the formatted numbers the same regardless of the device locale.
        return String.format(Locale.ENGLISH,
                "Date: %s | SleepTill6PM: %d | SleepFrom6PM: %d",
                date.toDate().toString(), sleepTill6Pm, sleepFrom6Pm);
    }
}
