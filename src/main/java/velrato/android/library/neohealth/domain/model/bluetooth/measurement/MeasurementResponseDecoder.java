/*
 * Turns a scale packet into a NeoHealthResult; the no-argument constructor lets injection create
 * the decoder.
 */
package velrato.android.library.neohealth.domain.model.bluetooth.measurement;

import javax.inject.Inject;

import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthResult;

/**
 * Stand-in for the Neo Health Onyx scale's measurement decoder (device protocol, not rebuilt): a
 * non-empty packet becomes a NeoHealthResult holding its bytes; an empty one decodes to null. The
 * tree shows nothing of the byte format, so no measured value is read from the bytes.
 */
public class MeasurementResponseDecoder {

    @Inject
    public MeasurementResponseDecoder() {
    }

    public NeoHealthResult decode(byte[] bytes) {
        // An empty array gives null and a null array throws NullPointerException; otherwise the
        // result holds the same array, so later writes to it show there.
        return bytes.length == 0 ? null : new NeoHealthResult(bytes);
    }
}
