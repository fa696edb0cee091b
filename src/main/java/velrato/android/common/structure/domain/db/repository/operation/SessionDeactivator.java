/*
 * Updates one stored food plan, located by its localId. The update writes sessionId into the id
 * column and 0 into the dirty column, and it returns how many rows changed.
 */
package velrato.android.common.structure.domain.db.repository.operation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.repository.FoodPlanTable;
import velrato.android.common.structure.domain.model.food.FoodPlan;

/**
 * Saves the given id and clears the dirty flag of a stored food plan.
 */
public final class SessionDeactivator extends CountQuery {
    private final FoodPlan session;
    private final long sessionId;

    public SessionDeactivator(FoodPlan session, long sessionId) {
        this.session = session;
        this.sessionId = sessionId;
    }

    @Override
    public final int countRows() {
        // A sessionId such as 0 or -1 skips the update and reports 0 rows, so an invalid id is
        // never written.
        if (sessionId <= 0) {
            return 0;
        }

        ContentValues values = new ContentValues();
        values.put(FoodPlanTable.getIdColumn(), sessionId);
        values.put(FoodPlanTable.getDirtyColumn(), Integer.valueOf(0));
        long sessionLocalId = session.localId;
        SQLiteDatabase db = database;
        String tableName = FoodPlanTable.getTableName();
        // The where clause and args pair the primary key column with localId. For localId 12, only
        // the row whose key is 12 changes, giving 1, or 0 if no such row exists.
        return db.update(tableName, values, buildWhereClause(FoodPlanTable.getPrimaryKeyColumn(), Long.valueOf(sessionLocalId)), buildWhereArgs(Long.valueOf(sessionLocalId)));
    }
}
