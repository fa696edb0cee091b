/*
 * Dagger factory for BodyMetricDefinitionPreloader. Each get() call constructs a fresh preloader
 * with a context from its provider. It then assigns the database and mapper fields from their own
 * providers.
 */
package velrato.android.common.structure.domain.preload;

import android.content.Context;

import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;

import javax.inject.Provider;

public final class BodyMetricDefinitionPreloader_Factory implements dagger.internal.Factory<BodyMetricDefinitionPreloader> {
    private Provider<Context> contextProvider;

    private Provider<BodyMetricDefinitionQuery> databaseProvider;

    private Provider<BodyMetricDefinitionMapper> mapperProvider;

    public BodyMetricDefinitionPreloader_Factory(Provider<Context> contextProvider,
            Provider<BodyMetricDefinitionQuery> databaseProvider,
            Provider<BodyMetricDefinitionMapper> mapperProvider) {
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Only the context is supplied here, so database and mapper remain null and must be assigned
     * before the loader is used.
     */
    public static BodyMetricDefinitionPreloader create(Context context) {
        return new BodyMetricDefinitionPreloader(context);
    }

    @Override
    public final BodyMetricDefinitionPreloader get() {
        BodyMetricDefinitionPreloader instance = new BodyMetricDefinitionPreloader(contextProvider.get());
        instance.database = databaseProvider.get();
        instance.mapper = mapperProvider.get();
        return instance;
    }
}
