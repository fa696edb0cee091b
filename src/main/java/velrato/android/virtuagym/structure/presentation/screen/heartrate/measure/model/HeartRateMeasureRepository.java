/*
 * Gives the heart-rate measure screen two things: which wearable is connected, and a measurement
 * loaded from storage. getDeviceType asks the pulse device and then the Go device. loadMeasurement
 * loads the details through measurementRepository, resets their tracker data, caches the result in
 * activityDetails and hands it out on the Android main thread. All dependencies are public fields
 * that nothing here assigns, so they must be set before either method runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;
import velrato.android.common.structure.domain.model.activity.factory.ExerciseSetProvider;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.pulse.DeviceSettings;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;

import rx.functions.Func1;
import rx.Single;

public final class HeartRateMeasureRepository {

    public ActInstQueries database;
    public ExerciseSetProvider measurementRepository;
    public NeoHealthGoDevice goDevice;
    public DeviceSettings pulseDevice;

    public ActivityLoader device;

    public ActivityDetails activityDetails;

    /**
     * A raw Func1, so the input is cast to ActivityDetails. Its side effect on the outer
     * activityDetails is why it must be the last map before delivery.
     */
    public final class StoreMeasurement implements Func1 {
        @Override
        public final Object call(Object o) {
            ActivityDetails measurement = (ActivityDetails) o;
            // Keep a reference to the latest loaded measurement
            activityDetails = measurement;
            return measurement;
        }
    }

    /**
     * Returns null when neither device reports a connection, so callers must handle that case.
     */
    @Nullable
    public final NeoHealthDevice.DeviceModel getDeviceType() {
        // The pulse device is checked first, so PULSE wins when both devices are connected.
        if (pulseDevice.isConnected()) {
            return NeoHealthDevice.DeviceModel.PULSE;
        } else if (goDevice.isConnected()) {
            return NeoHealthDevice.DeviceModel.GO;
        }

        return null;
    }

    /**
     * observeOn moves only the delivery to the subscriber onto the main thread; the two maps run
     * on whatever thread loadSetsForDate emits on.
     */
    public final Single<ActivityDetails> loadMeasurement(long measurementId) {
        return measurementRepository.loadSetsForDate(measurementId, Timestamp.now())
                .map(new Func1() {
                    @Override
                    public final Object call(Object o) {
                        ActivityDetails measurement = (ActivityDetails) o;
                        // The tracker data is reset to TimeSpan.ZERO before caching, so the stored
                        // object already holds the reset value.
                        measurement.setTrackerData(TimeSpan.ZERO);
                        return measurement;
                    }
                })
                .map(new StoreMeasurement())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

}
