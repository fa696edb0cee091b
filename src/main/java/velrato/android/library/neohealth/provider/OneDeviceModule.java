/*
 * Configures the device providers for the One model: ModelTypeProvider gets ONE, DeviceProvider
 * gets a NeoHealthOneDataParser and ScaleProvider gets a NeoHealthOneEventBus. Each call to
 * createDevice or createProfile builds a new instance.
 */
package velrato.android.library.neohealth.provider;

import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDataParser;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneEventBus;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser.JstyleUserSettings;

public final class OneDeviceModule extends DeviceModule {
    @Override
    protected final NeoHealthDevice.DeviceModel createModelType() {
        return NeoHealthDevice.DeviceModel.ONE;
    }

    @Override
    protected final JstyleUserSettings createDevice() {
        return new NeoHealthOneDataParser();
    }

    @Override
    protected final SyncRepository createProfile() {
        return new NeoHealthOneEventBus();
    }
}
