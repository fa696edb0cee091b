/*
 * Deletes every row of the table FoodPlanTable names and returns the deleted-row count. Null where
 * arguments make delete select all rows.
 */
package velrato.android.common.structure.domain.db.repository.operation;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.repository.FoodPlanTable;

/**
 * Removes all rows from the food plan table
 */
public final class DeleteAllSessions extends CountQuery {
    @Override
    public final int countRows() {
        return database.delete(FoodPlanTable.getTableName(), null, null);
    }
}
