/*
 * Dagger factory that builds a new WeightConverter on each get() and fills its settings field from
 * the provider.
 */
package velrato.android.common.structure.domain.units;

import dagger.internal.Factory;
import velrato.android.common.structure.domain.ProfileHelper;

import javax.inject.Provider;

public final class WeightConverterFactory implements Factory<WeightConverter> {
    private final Provider<ProfileHelper> settingsProvider;

    public WeightConverterFactory(Provider<ProfileHelper> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final WeightConverter get() {
        Provider<ProfileHelper> provider = this.settingsProvider;
        WeightConverter weightConverter = new WeightConverter();
        // The provider is queried on each call, so whether converters share one ProfileHelper
        // depends on the provider's scope.
        weightConverter.settings = provider.get();
        return weightConverter;
    }
}
