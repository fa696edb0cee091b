package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects raw samples and turns them into one value per fixed time window.
 */
public final class ZoneAggregator {

    public List<HeartRateValue> samples = new ArrayList<>();

    public List<HeartRateValue> pendingSamples = new ArrayList<>();

    /**
     * True only when there are neither grouped values nor samples waiting to be grouped.
     */
    public final boolean hasNoSamples() {
        return samples.isEmpty() && pendingSamples.isEmpty();
    }

    public final void flushPending() {
        // Swapping in a new list before grouping means samples added during grouping wait for the
        // next flush.
        List<HeartRateValue> samples = new ArrayList<>(pendingSamples);
        pendingSamples = new ArrayList<>();

        final List<HeartRateValue> grouped = groupIntoZones(samples, ZONE_DURATION);
        this.samples.addAll(grouped);
    }

    private static final int ZONE_DURATION = 3;

    @NonNull
    public static List<HeartRateValue> groupIntoZones(List<HeartRateValue> samples, final long zoneDuration) {
        if (samples.isEmpty()) {
            return samples;
        }

        final List<HeartRateValue> result = new ArrayList<>();

        // Samples of the current window
        List<HeartRateValue> currentWindowBuffer = new ArrayList<>();

        // Find maximum heartrate
        int maxBPM = 0;
        for (HeartRateValue sample : samples) {
            if (sample.bpm > maxBPM) {
                maxBPM = sample.bpm;
            }
        }

        // Determine the first timestamp
        final long firstTimestamp = samples.get(0).duration.getSeconds();
        long windowTimestamp = firstTimestamp + zoneDuration;
        int multipleCount = 1;

        for (HeartRateValue sample : samples) {
            long sampleTimestamp = sample.duration.getSeconds();

            // With first=0 and zoneDuration=3, samples at 0, 1 and 2 fall in the window that ends
            // at 3.
            if (sampleTimestamp < windowTimestamp) {
                // Sample still falls in the current window
                currentWindowBuffer.add(sample);
                continue;
            }

            result.add(zoneSample(currentWindowBuffer, maxBPM, windowTimestamp));

            // Skip the windows that have no samples
            int multiples = (int) ((float) (int) (sampleTimestamp - windowTimestamp) / zoneDuration);
            multipleCount += multiples + 1;
            windowTimestamp = firstTimestamp + multipleCount * zoneDuration;

            // Start a new window with this sample.
            currentWindowBuffer.clear();
            currentWindowBuffer.add(sample);
        }

        // Emit the last window, which still holds its samples when the loop ends.
        if (!currentWindowBuffer.isEmpty()) {
            result.add(zoneSample(currentWindowBuffer, maxBPM, windowTimestamp));
        }

        return result;
    }

    /**
     * The heart rate of one window, stamped with the window's end.
     */
    private static HeartRateValue zoneSample(List<HeartRateValue> window, int maxBPM, long windowTimestamp) {
        int zoneBPM = 0;

        // Check if one of the original heartrates is the maximum one
        for (HeartRateValue zoneSample : window) {
            // The overall maximum survives grouping whenever it occurs in a window, so peaks
            // are not averaged away.
            if (zoneSample.bpm == maxBPM) {
                zoneBPM = maxBPM;
                break;
            }
        }

        // If none of the bpm's is the maximum one in the same zone duration, average them.
        if (zoneBPM == 0) {
            zoneBPM = averageHeartRate(window);
        }

        // Create heartrate for this zone.
        Timestamp ts = Timestamp.fromSeconds(windowTimestamp);
        return new HeartRateValue(zoneBPM, ts);
    }

    /**
     * Keeps the first sample of every step of stepMillis, so a long measurement is reduced to about
     * (span / stepMillis) samples in time order.
     */
    @NonNull
    public static List<HeartRateValue> downsample(List<HeartRateValue> samples, int stepMillis) {
        final List<HeartRateValue> result = new ArrayList<>();
        long nextMillis = Long.MIN_VALUE;
        for (HeartRateValue sample : samples) {
            long millis = sample.duration.getMillis();
            if (millis >= nextMillis) {
                result.add(sample);
                nextMillis = millis + Math.max(1, stepMillis);
            }
        }
        return result;
    }

    private static int averageHeartRate(List<HeartRateValue> input) {
        int count = 0;
        for (HeartRateValue pulse : input) {
            count += pulse.bpm;
        }

        // Rounds to the nearest integer, so 70 and 71 give 71. An empty list gives 0.
        return count > 0 ? Math.round((float) count / input.size()) : 0;
    }
}
