/*
 * Deletes every row of the body metric definition table, because SQLiteDatabase.delete with a null
 * where clause removes all rows and returns how many were deleted.
 */
package velrato.android.common.structure.domain.db.bodymetricdefinition.write;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionTable;

public final class BodyMetricDefinitionDeleter extends CountQuery {

    @Override
    public final int countRows() {
        return database.delete(BodyMetricDefinitionTable.getTableName(), null, null);
    }
}
