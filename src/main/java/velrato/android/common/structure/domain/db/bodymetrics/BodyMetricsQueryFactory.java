/*
 * Dagger factory that creates a new BodyMetricsQuery on every get call and fills its database,
 * mapper and session fields from the providers given to the constructor.
 */
package velrato.android.common.structure.domain.db.bodymetrics;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;

public final class BodyMetricsQueryFactory implements dagger.internal.Factory<BodyMetricsQuery> {
  private final javax.inject.Provider<SQLiteDatabase> databaseProvider;
  private final javax.inject.Provider<BodyMetricCursorMapper> mapperProvider;
  private final javax.inject.Provider<ProfileHelper> userSessionProvider;

  public BodyMetricsQueryFactory(javax.inject.Provider<SQLiteDatabase> databaseProvider, javax.inject.Provider<BodyMetricCursorMapper> mapperProvider, javax.inject.Provider<ProfileHelper> userSessionProvider) {
    this.databaseProvider = databaseProvider;
    this.mapperProvider = mapperProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public final BodyMetricsQuery get() {
    // Nothing is cached here: each call asks every provider again, so whether instances share a
    // database or session object depends on the providers.
    BodyMetricsQuery instance = new BodyMetricsQuery();
    instance.database = databaseProvider.get();
    instance.mapper = mapperProvider.get();
    instance.userSession = userSessionProvider.get();
    return instance;
  }
}
