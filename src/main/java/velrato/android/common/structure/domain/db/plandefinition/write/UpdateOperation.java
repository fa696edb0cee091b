/*
 * Runs one caller-supplied update on the plan table and reports how many rows changed. The values,
 * selection and arguments are kept from construction until countRows runs.
 */
package velrato.android.common.structure.domain.db.plandefinition.write;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.plan.PlanTable;

public final class UpdateOperation extends CountQuery {
    private final ContentValues values;
    private final String whereClause;
    private final String[] whereArgs;

    public UpdateOperation(ContentValues values, String whereClause, String[] whereArgs) {
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public final int countRows() {
        // whereArgs fill the ? placeholders of whereClause in order. A null whereClause updates
        // every row, as SQLiteDatabase.update does.
        return this.database.update(PlanTable.getTableName(), values, whereClause, whereArgs);
    }
}
