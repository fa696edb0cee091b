/*
 * Dagger factory that builds a new ProfileHelper on each get() call, passing it the
 * ResourceProvider the injected provider supplies at that moment.
 */
package velrato.android.common.structure.domain;

import velrato.android.common.structure.presentation.resources.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfileHelperFactory implements Factory<ProfileHelper> {
    private final Provider<ResourceProvider> provider;

    public ProfileHelperFactory(Provider<ResourceProvider> provider) {
        this.provider = provider;
    }

    @Override
    public final ProfileHelper get() {
        Provider<ResourceProvider> resourceProvider = this.provider;
        return new ProfileHelper(resourceProvider.get());
    }
}
