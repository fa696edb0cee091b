/*
 * Dagger factory that builds a new BodyMetricsRepository on every get call and fills its database,
 * mapper and session fields from the three providers.
 */
package velrato.android.common.structure.domain.db.bodymetrics;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;

public final class BodyMetricsRepositoryFactory implements dagger.internal.Factory<BodyMetricsRepository> {
    private final javax.inject.Provider<SQLiteDatabase> databaseProvider;
    private final javax.inject.Provider<BodyMetricCursorMapper> mapperProvider;
    private final javax.inject.Provider<ProfileHelper> userSessionProvider;

    public BodyMetricsRepositoryFactory(javax.inject.Provider<SQLiteDatabase> databaseProvider, javax.inject.Provider<BodyMetricCursorMapper> mapperProvider, javax.inject.Provider<ProfileHelper> userSessionProvider) {
        this.databaseProvider = databaseProvider;
        this.mapperProvider = mapperProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public final BodyMetricsRepository get() {
        // Each call yields a fresh repository; the providers decide whether the database and
        // session objects it receives are shared.
        BodyMetricsRepository instance = new BodyMetricsRepository();
        instance.database = databaseProvider.get();
        instance.mapper = mapperProvider.get();
        instance.userSession = userSessionProvider.get();
        return instance;
    }
}
