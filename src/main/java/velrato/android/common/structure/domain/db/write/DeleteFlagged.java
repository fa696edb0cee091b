package velrato.android.common.structure.domain.db.write;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;

/**
 * Deletes all rows of ActInstTable whose timestamp is greater than zero.
 */
public final class DeleteFlagged extends CountQuery {
    @Override
    public final int countRows() {
        // Rows whose timestamp is zero, negative or NULL fail the comparison and are kept.
        return database.delete(ActInstTable.getTableName(),
                ActInstTable.getTimestampColumn() + " > 0",
                null);
    }
}
