package velrato.android.common.structure.domain.db.bodymetrics.write;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsTable;

/**
 * Write operation to delete all bodymetrics from the database.
 */
public final class BodyMetricsDeleteAll extends CountQuery {

    /**
     * A null where clause deletes every row; the returned count is the number of rows removed.
     */
    @Override
    public final int countRows() {
        return database.delete(BodyMetricsTable.getTableName(), null, null);
    }
}
