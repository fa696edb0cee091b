/*
 * Dagger factory that builds a new DistanceConverter on each get() and fills its settings field
 * from the provider.
 */
package velrato.android.common.structure.domain.units;

import dagger.internal.Factory;
import velrato.android.common.structure.domain.ProfileHelper;

import javax.inject.Provider;

public final class DistanceConverterFactory implements Factory<DistanceConverter> {
    private final Provider<ProfileHelper> settingsProvider;

    public DistanceConverterFactory(Provider<ProfileHelper> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final DistanceConverter get() {
        Provider<ProfileHelper> provider = this.settingsProvider;
        DistanceConverter distanceConverter = new DistanceConverter();
        // The provider is asked on every call, so whether converters share one ProfileHelper
        // depends on the provider's scope.
        distanceConverter.settings = provider.get();
        return distanceConverter;
    }
}
