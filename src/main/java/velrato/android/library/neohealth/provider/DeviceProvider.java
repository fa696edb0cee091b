/*
 * Dagger factory that hands out the JstyleUserSettings from the held DeviceModule on each get().
 * It fails with a NullPointerException when createDevice returns null, as the base DeviceModule
 * does.
 */
package velrato.android.library.neohealth.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser.JstyleUserSettings;

public final class DeviceProvider implements Factory<JstyleUserSettings> {
    private DeviceModule module;

    public DeviceProvider(DeviceModule module) {
        this.module = module;
    }

    public static JstyleUserSettings provideDevice(DeviceModule instance) {
        return Preconditions.checkNotNull(instance.getDevice(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final JstyleUserSettings get() {
        return provideDevice(this.module);
    }
}
