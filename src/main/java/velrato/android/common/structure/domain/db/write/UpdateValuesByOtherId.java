/*
 * Applies one ContentValues set to the ActInstTable rows whose act-inst id column equals an
 * Exercise's routineId, returning the number of rows changed. The public constructor wraps one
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
 * Updates the values of Exercises based on their otherIds (= routineIds).
 */
public final class UpdateValuesByOtherId extends ListCountQuery {
    private ContentValues values;

    public UpdateValuesByOtherId(Exercise exercise, ContentValues contentValues) {
        this(Collections.singletonList(exercise), contentValues);
    }

    private UpdateValuesByOtherId(List<Exercise> list, ContentValues contentValues) {
        super(list);
        this.values = contentValues;
    }

    @Override
    public final int countItem(Object item) {
        // routineId is used here, unlike UpdateValuesById, which keys on exerciseId; only the
        // columns present in values are changed.
        Long id = ((Exercise) item).routineId;
        SQLiteDatabase db = database;
        String tableName = ActInstTable.getTableName();
        return db.update(tableName, this.values,
                buildWhereClause(ActInstTable.getActInstIdColumn(), id),
                buildWhereArgs(id));
    }
}
