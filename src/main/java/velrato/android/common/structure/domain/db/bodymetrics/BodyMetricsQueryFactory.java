package velrato.android.common.structure.domain.db.bodymetrics;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;

/**
 * Builds a BodyMetricsQuery by assigning its public fields from the three providers.
 */
public final class BodyMetricsQueryFactory implements b.a.b_2<BodyMetricsQuery> {
  private final javax.a.a_2<SQLiteDatabase> databaseProvider;
  private final javax.a.a_2<BodyMetricCursorMapper> mapperProvider;
  private final javax.a.a_2<ProfileHelper> userSessionProvider;

  public BodyMetricsQueryFactory(javax.a.a_2<SQLiteDatabase> databaseProvider, javax.a.a_2<BodyMetricCursorMapper> mapperProvider, javax.a.a_2<ProfileHelper> userSessionProvider) {
    this.databaseProvider = databaseProvider;
    this.mapperProvider = mapperProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public final BodyMetricsQuery a() {
    // A new query object is created on every call.
    BodyMetricsQuery instance = new BodyMetricsQuery();
    instance.database = databaseProvider.a();
    instance.mapper = mapperProvider.a();
    instance.userSession = userSessionProvider.a();
    return instance;
  }
}
