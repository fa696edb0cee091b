/*
 * Dagger factory that returns the device model chosen by the held DeviceModule, e.g. ONE for a
 * OneDeviceModule. It throws a NullPointerException if createModelType is left returning null.
 */
package velrato.android.library.neohealth.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;

public final class ModelTypeProvider implements Factory<NeoHealthDevice.DeviceModel> {
    private DeviceModule module;

    public ModelTypeProvider(DeviceModule module) {
        this.module = module;
    }

    public static NeoHealthDevice.DeviceModel provideModelType(DeviceModule instance) {
        return Preconditions.checkNotNull(instance.getModelType(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final NeoHealthDevice.DeviceModel get() {
        return provideModelType(this.module);
    }
}
