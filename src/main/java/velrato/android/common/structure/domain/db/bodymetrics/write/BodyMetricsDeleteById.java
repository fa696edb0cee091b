/*
 * Deletes listed body metrics by their local _id. countItem casts its argument to BodyMetric and
 * returns how many rows the delete removed, which is at most one because _id is the primary key.
 */
package velrato.android.common.structure.domain.db.bodymetrics.write;

import java.util.List;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsTable;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

/**
 * Write operation to delete a bodymetric from the database.
 */
public final class BodyMetricsDeleteById extends ListCountQuery {

    public BodyMetricsDeleteById(List<BodyMetric> metrics) {
        super(metrics);
    }

    @Override
    public final int countItem(Object bodyMetric) {
        return database.delete(BodyMetricsTable.getTableName(), BodyMetricsTable.getColumnId()
                        + " = ?",
                new String[]{String.valueOf(((BodyMetric) bodyMetric).id)});
    }
}
