/*
 * Holds one heart rate reading: a start date, where a missing date becomes 0, a duration, the
 * total seconds of a TimeSpan, a label and the device model it came from. Only timestamp can be
 * reassigned after construction.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view;

import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;

public final class HeartRateMeasurement {

    long timestamp;
    final NeoHealthDevice.DeviceModel source;
    final String label;
    final int heartRateZone;
    final long startTime;

    /**
     * duration is stored in startTime, and the total seconds of time are stored in heartRateZone.
     */
    public HeartRateMeasurement(Long startDate, long duration, TimeSpan time, String label, NeoHealthDevice.DeviceModel source) {
        if (startDate == null) {
            startDate = 0L;
        }
        this.timestamp = startDate;
        this.startTime = duration;
        this.heartRateZone = time.getTotalSeconds();
        this.label = label;
        this.source = source;
    }

}
