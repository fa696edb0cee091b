/*
 * Dagger factory that returns the SyncRepository from the held module's package-private
 * getProfile, which it can reach because it shares that package. It throws a NullPointerException
 * on null.
 */
package velrato.android.library.neohealth.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;

public final class ScaleProvider implements Factory<SyncRepository> {
    private DeviceModule module;

    public ScaleProvider(DeviceModule module) {
        this.module = module;
    }

    public static SyncRepository provideScale(DeviceModule instance) {
        return Preconditions.checkNotNull(instance.getProfile(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final SyncRepository get() {
        return provideScale(this.module);
    }
}
