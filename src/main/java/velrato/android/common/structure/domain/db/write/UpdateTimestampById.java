/*
 * For the rows whose plan-inst local id equals the given PlanInstance's localId, writes the long
 * passed to the constructor into the plan-inst id column and sets the dirty flag; countRows
 * returns the number of updated rows.
 */
package velrato.android.common.structure.domain.db.write;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;

/**
 * Sets the plan instance id and the dirty flag on rows linked to the local id of the given plan instance.
 */
public final class UpdateTimestampById extends CountQuery {
    private final PlanInstance entity;
    private final long timestamp;

    public UpdateTimestampById(PlanInstance planInstance, long j) {
        this.entity = planInstance;
        this.timestamp = j;
    }

    @Override
    public final int countRows() {
        ContentValues contentValues = new ContentValues();
        // The timestamp field is stored in the plan-inst id column; no timestamp column is
        // written.
        contentValues.put(ActInstTable.getPlanInstIdColumn(), this.timestamp);
        contentValues.put(ActInstTable.getDirtyColumn(), 1);
        // localId is read when countRows runs, so changes to the PlanInstance after construction
        // are seen.
        Long id = this.entity.localId;
        SQLiteDatabase db = database;
        String tableName = ActInstTable.getTableName();
        return db.update(tableName,
                contentValues,
                buildWhereClause(ActInstTable.getPlanInstLocalIdColumn(), id),
                buildWhereArgs(id));
    }
}
