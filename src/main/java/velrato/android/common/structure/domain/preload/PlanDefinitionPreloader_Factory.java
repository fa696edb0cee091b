/*
 * Dagger factory for PlanDefinitionPreloader. get() creates a new preloader from the context
 * provider on each call, then sets its database and mapper fields from their providers.
 */
package velrato.android.common.structure.domain.preload;

import android.content.Context;

import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionMapper;

import javax.inject.Provider;

public final class PlanDefinitionPreloader_Factory implements dagger.internal.Factory<PlanDefinitionPreloader> {
    private Provider<Context> contextProvider;

    private Provider<PlanDefinitionDb> databaseProvider;

    private Provider<PlanDefinitionMapper> mapperProvider;

    public PlanDefinitionPreloader_Factory(Provider<Context> contextProvider,
            Provider<PlanDefinitionDb> databaseProvider,
            Provider<PlanDefinitionMapper> mapperProvider) {
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Supplies only the context; database and mapper stay null, so the caller must assign them
     * before running the loader.
     */
    public static PlanDefinitionPreloader create(Context context) {
        return new PlanDefinitionPreloader(context);
    }

    @Override
    public final PlanDefinitionPreloader get() {
        PlanDefinitionPreloader instance = new PlanDefinitionPreloader(contextProvider.get());
        instance.database = databaseProvider.get();
        instance.mapper = mapperProvider.get();
        return instance;
    }
}
