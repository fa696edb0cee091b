/*
 * Dagger factory for ActivityDefinitionPreloader. get() constructs a preloader from the context
 * provider, then fills its public database and mapper fields from their providers, asking each
 * provider again on every call.
 */
package velrato.android.common.structure.domain.preload;

import android.content.Context;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionCount;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;

import javax.inject.Provider;

public final class ActivityDefinitionPreloader_Factory implements dagger.internal.Factory<ActivityDefinitionPreloader> {
    private Provider<Context> contextProvider;

    private Provider<ActivityDefinitionCount> databaseProvider;

    private Provider<ActivityDefinitionMapper> mapperProvider;

    public ActivityDefinitionPreloader_Factory(Provider<Context> contextProvider,
            Provider<ActivityDefinitionCount> databaseProvider,
            Provider<ActivityDefinitionMapper> mapperProvider) {
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Builds a preloader with only the context, so database and mapper stay null until the caller
     * assigns them, and the loader needs mapper set before it runs.
     */
    public static ActivityDefinitionPreloader create(Context context) {
        return new ActivityDefinitionPreloader(context);
    }

    @Override
    public final ActivityDefinitionPreloader get() {
        ActivityDefinitionPreloader instance = new ActivityDefinitionPreloader(contextProvider.get());
        instance.database = databaseProvider.get();
        instance.mapper = mapperProvider.get();
        return instance;
    }
}
