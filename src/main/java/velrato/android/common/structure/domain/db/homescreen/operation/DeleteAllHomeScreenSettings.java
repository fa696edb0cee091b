/*
 * Empties the custom home screen settings table as a CountQuery step and reports how many rows
 * went.
 */
package velrato.android.common.structure.domain.db.homescreen.operation;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenSchema;

/**
 * Deletes all custom home screen settings from the database.
 */
public final class DeleteAllHomeScreenSettings extends CountQuery {

    @Override
    public final int countRows() {
        // A null where clause with no arguments matches every row; the count returned is the
        // number of deleted rows.
        return database.delete(HomeScreenSchema.getTableName(), null, null);
    }
}
