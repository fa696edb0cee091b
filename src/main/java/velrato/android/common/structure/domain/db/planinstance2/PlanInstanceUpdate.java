/*
 * Runs one UPDATE on plan_instance with the values, where clause and arguments fixed at
 * construction, and returns the number of rows changed. A null where clause changes all rows.
 */
package velrato.android.common.structure.domain.db.planinstance2;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.query.CountQuery;

public final class PlanInstanceUpdate extends CountQuery {
    private final ContentValues values;
    private final String[] whereArgs;
    private final String whereClause;

    public PlanInstanceUpdate(ContentValues contentValues, String whereClause, String[] whereArgs) {
        this.values = contentValues;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public final int countRows() {
        return this.database.update("plan_instance", this.values, this.whereClause, this.whereArgs);
    }
}
