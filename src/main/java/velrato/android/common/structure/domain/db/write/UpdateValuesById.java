/*
 * Applies one ContentValues set to the ActInstTable row whose id column equals an Exercise's
 * exerciseId and returns the number of rows changed. The public constructor wraps a single
 * exercise in a singleton list, so the list handed to ListCountQuery holds one element.
 */
package velrato.android.common.structure.domain.db.write;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.List;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.activity.Exercise;

/**
 * Updates the values of Exercises based on their exerciseIds.
 */
public final class UpdateValuesById extends ListCountQuery {
    private ContentValues values;

    public UpdateValuesById(Exercise exercise, ContentValues contentValues) {
        this(Collections.singletonList(exercise), contentValues);
    }

    private UpdateValuesById(List<Exercise> list, ContentValues contentValues) {
        super(list);
        this.values = contentValues;
    }

    @Override
    public final int countItem(Object item) {
        Long id = ((Exercise) item).exerciseId;
        SQLiteDatabase db = database;
        String tableName = ActInstTable.getTableName();
        // Only the columns present in values are changed on the matched rows.
        return db.update(tableName, this.values,
                buildWhereClause(ActInstTable.getIdColumn(), id),
                buildWhereArgs(id));
    }
}
