/*
 * Builds BodyMetricDefinitionReader instances for injection. It sets the reader's public database
 * and mapper fields from their providers after the no-argument constructor has run. The providers
 * are asked again on each get().
 */
package velrato.android.common.structure.domain.db.bodymetricdefinition;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;

import javax.inject.Provider;

public final class BodyMetricDefinitionReaderFactory implements Factory<BodyMetricDefinitionReader> {
    private final Provider<SQLiteDatabase> databaseProvider;
    private final Provider<BodyMetricDefinitionMapper> mapperProvider;

    public BodyMetricDefinitionReaderFactory(Provider<SQLiteDatabase> databaseProvider, Provider<BodyMetricDefinitionMapper> mapperProvider) {
        this.databaseProvider = databaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public final BodyMetricDefinitionReader get() {
        BodyMetricDefinitionReader instance = new BodyMetricDefinitionReader();
        // The reader's queries run against this field, so getByNames fails if it is left null.
        instance.database = databaseProvider.get();
        instance.mapper = mapperProvider.get();
        return instance;
    }
}
