/*
 * Query that empties the "fitgroup" table.
 */
package velrato.android.virtuagym.structure.domain.fitgroup.db;

import velrato.android.common.structure.data.db.query.CountQuery;

public final class DeleteAllFitGroups extends CountQuery {
    public DeleteAllFitGroups() {
    }

    @Override
    public final int countRows() {
        // Passing a null where clause deletes every row, and the return value is the number of
        // rows removed.
        return this.database.delete("fitgroup", (String)null, (String[])null);
    }
}
