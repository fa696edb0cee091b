/*
 * Looks up one body metric definition by its type and passes bulk inserts on to the inserter. The
 * database handle is read from the global component when the object is built, so that component
 * must be set up before any instance is created. findByType builds a parameterized SELECT through
 * QueryBuilder, reads the first row through the mapper and closes the cursor in a finally block.
 */
package velrato.android.common.structure.domain.db.bodymetricdefinition;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.db.BaseTable;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.db.bodymetricdefinition.write.BodyMetricDefinitionInserter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;

import java.util.List;

import rx.Single;

public final class BodyMetricDefinitionQuery extends BaseTable {

    public BodyMetricDefinitionMapper mapper;

    private SQLiteDatabase database;

    public BodyMetricDefinitionQuery() {
        // ComponentHolder.component is a static field read here, so it must be assigned before
        // this constructor runs.
        database = ComponentHolder.component.getDatabase();
    }

    @Nullable
    public final BodyMetricDefinition findByType(String metricType) {
        // limit(1) caps the result at one row, and the type column is UNIQUE in the table, so at
        // most one definition can match.
        final QueryBuilder.BuiltQuery builtQuery = new QueryBuilder()
                .selectAll()
                .append("FROM", new String[]{BodyMetricDefinitionTable.getTableName()})
                .append("WHERE", BodyMetricDefinitionTable.getColumnType()).equalTo(metricType).limit(1)
                .build();
        // metricType is bound as the query's "?" argument.
        Cursor cursor = database.rawQuery(builtQuery.sql, builtQuery.args);

        try {
            // moveToFirst returns false on an empty result, which is logged and turned into a null
            // return.
            if (cursor.moveToFirst()) {
                return BodyMetricDefinitionMapper.readCursor(cursor);

            } else {
                Logger.log("No bodymetric definition found for type : " + metricType);
                return null;
            }
        } catch (InvalidCursorException e) {
            // A row the mapper cannot read also returns null, so callers get the same result for a
            // missing type and for an unreadable row.
            Logger.log("Invalid cursor found for type : " + metricType);
            Logger.logException(e);
            return null;

        } finally {
            // The cursor is closed whether a row was found, no row matched, or the mapper threw.
            cursor.close();
        }
    }

    // === insert models

    public static Single<Integer> insertAll(List<BodyMetricDefinition> models) {
        // Static, so it does not use this instance's database; the Integer comes from the
        // inserter's execute, and each model there adds 1 only when its replace succeeds.
        return new BodyMetricDefinitionInserter(models).execute();
    }
}
