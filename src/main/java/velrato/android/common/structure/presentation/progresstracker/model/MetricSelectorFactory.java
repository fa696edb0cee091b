/*
 * Dagger factory that creates a MetricSelector on request. Each get() asks the three providers for
 * their current instances and builds a new MetricSelector from them. Nothing is cached, so two
 * calls give two distinct selectors that share whatever instances the providers return.
 */
package velrato.android.common.structure.presentation.progresstracker.model;

import dagger.internal.Factory;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionReader;

import javax.inject.Provider;

/**
 * Builds a MetricSelector from the definition reader, the definition query and the profile,
 * asking each provider again on every get().
 */
public final class MetricSelectorFactory implements Factory<MetricSelector> {
    /**
     * Providers are kept instead of instances so that each get() resolves them again.
     */
    private final Provider<BodyMetricDefinitionReader> definitionReaderProvider;
    private final Provider<BodyMetricDefinitionQuery> definitionQueryProvider;
    private final Provider<ProfileHelper> profileHelperProvider;

    public MetricSelectorFactory(Provider<BodyMetricDefinitionReader> definitionReaderProvider, Provider<BodyMetricDefinitionQuery> definitionQueryProvider, Provider<ProfileHelper> profileHelperProvider) {
        this.definitionReaderProvider = definitionReaderProvider;
        this.definitionQueryProvider = definitionQueryProvider;
        this.profileHelperProvider = profileHelperProvider;
    }

    @Override
    public final MetricSelector get() {
        // Arguments follow the constructor order: reader, query, profile helper.
        return new MetricSelector(definitionReaderProvider.get(), definitionQueryProvider.get(), profileHelperProvider.get());
    }
}
