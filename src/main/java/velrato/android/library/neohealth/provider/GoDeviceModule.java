/*
 * Configures the device providers for the Go model: ModelTypeProvider gets GO, DeviceProvider gets
 * a NeoHealthGoDataParser and ScaleProvider gets a NeoHealthGoSubjects. Each call to createDevice
 * or createProfile builds a new instance.
 */
package velrato.android.library.neohealth.provider;

import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDataParser;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoSubjects;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser.JstyleUserSettings;

public final class GoDeviceModule extends DeviceModule {
    @Override
    protected final NeoHealthDevice.DeviceModel createModelType() {
        return NeoHealthDevice.DeviceModel.GO;
    }

    @Override
    protected final JstyleUserSettings createDevice() {
        return new NeoHealthGoDataParser();
    }

    @Override
    protected final SyncRepository createProfile() {
        return new NeoHealthGoSubjects();
    }
}
