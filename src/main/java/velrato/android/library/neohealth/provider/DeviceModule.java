/*
 * Base Dagger module that DeviceProvider, ModelTypeProvider and ScaleProvider call for a device
 * model, a JstyleUserSettings and a SyncRepository. Each getter delegates to a protected factory
 * that subclasses override; the null defaults make the providers' null checks throw.
 */
package velrato.android.library.neohealth.provider;

import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser.JstyleUserSettings;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;

public class DeviceModule {

    public final NeoHealthDevice.DeviceModel getModelType() {
        return createModelType();
    }

    public final JstyleUserSettings getDevice() {
        return createDevice();
    }

    final SyncRepository getProfile() {
        return createProfile();
    }

    protected NeoHealthDevice.DeviceModel createModelType() {
        return null;
    }

    protected JstyleUserSettings createDevice() {
        return null;
    }

    protected SyncRepository createProfile() {
        return null;
    }
}
