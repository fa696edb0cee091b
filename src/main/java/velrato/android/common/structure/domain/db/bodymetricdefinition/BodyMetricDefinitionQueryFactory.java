/*
 * Creates BodyMetricDefinitionQuery instances for injection. It calls the constructor, which
 * fetches the database from the component itself, and then sets the mapper from its provider, so
 * mapper is still null while the constructor runs.
 */
package velrato.android.common.structure.domain.db.bodymetricdefinition;

import dagger.internal.Factory;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;

import javax.inject.Provider;

public final class BodyMetricDefinitionQueryFactory implements Factory<BodyMetricDefinitionQuery> {
    private final Provider<BodyMetricDefinitionMapper> mapperProvider;

    public BodyMetricDefinitionQueryFactory(Provider<BodyMetricDefinitionMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    @Override
    public final BodyMetricDefinitionQuery get() {
        BodyMetricDefinitionQuery instance = new BodyMetricDefinitionQuery();
        instance.mapper = mapperProvider.get();
        return instance;
    }
}
