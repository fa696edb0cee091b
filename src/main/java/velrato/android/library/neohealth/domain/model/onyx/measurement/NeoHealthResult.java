/*
 * Holds a scale measurement as raw bytes plus a map from name to value; the map starts empty and
 * is filled only through its public field.
 */
package velrato.android.library.neohealth.domain.model.onyx.measurement;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Neo Health Onyx scale's measurement (device protocol, not rebuilt): it keeps the
 * raw measurement bytes, as MeasurementResponseDecoder reads them from the scale's notification or
 * QR code, and the measured values by body metric name (the names OnyxScale.getScopes lists). The
 * byte format is unknown, so the stand-in decoder fills no values.
 */
public final class NeoHealthResult implements Serializable {
    public final byte[] data;
    /**
     * LinkedHashMap keeps insertion order, so toString lists the values in the order they were
     * put.
     */
    public final Map<String, Float> values = new LinkedHashMap<>();

    public NeoHealthResult(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // With no values the raw bytes are printed, for example [12, -3]; once any value is put,
        // only the map is printed.
        return values.isEmpty() ? Arrays.toString(data) : values.toString();
    }
}
