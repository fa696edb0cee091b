package velrato.android.common.structure.domain.db.bodymetrics;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;

/**
 * Builds a BodyMetricsRepository by assigning its public fields from the three providers.
 */
public final class BodyMetricsRepositoryFactory implements b.a.b_2<BodyMetricsRepository> {
    private final javax.a.a_2<SQLiteDatabase> databaseProvider;
    private final javax.a.a_2<BodyMetricCursorMapper> mapperProvider;
    private final javax.a.a_2<ProfileHelper> userSessionProvider;

    public BodyMetricsRepositoryFactory(javax.a.a_2<SQLiteDatabase> databaseProvider, javax.a.a_2<BodyMetricCursorMapper> mapperProvider, javax.a.a_2<ProfileHelper> userSessionProvider) {
        this.databaseProvider = databaseProvider;
        this.mapperProvider = mapperProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public final BodyMetricsRepository a() {
        // A new repository and a fresh value from each provider are created on every call; no
        // instance is cached here.
        BodyMetricsRepository instance = new BodyMetricsRepository();
        instance.database = databaseProvider.a();
        instance.mapper = mapperProvider.a();
        instance.userSession = userSessionProvider.a();
        return instance;
    }
}
