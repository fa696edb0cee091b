package velrato.android.library.neohealth.domain.model.onyx.measurement;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Stand-in for the Neo Health Onyx scale's measurement (device protocol, not rebuilt): it keeps the
 * raw measurement bytes that the scale's QR code carries, as MeasurementResponseDecoder reads them.
 */
public final class NeoHealthResult implements Serializable {
    public final byte[] data;

    public NeoHealthResult(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return Arrays.toString(data);
    }
}
