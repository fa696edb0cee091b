/*
 * Deletes every row of the home screen table, since the where clause is null, and returns the
 * number of rows removed.
 */
package velrato.android.common.structure.domain.db.homescreen.query;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenSchema;

public final class DeleteAllFoodPlans extends CountQuery {
    @Override
    public final int countRows() {
        return database.delete(HomeScreenSchema.getTableName(), null, null);
    }
}
