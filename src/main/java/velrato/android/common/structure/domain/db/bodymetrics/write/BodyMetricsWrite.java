/*
 * Base for body metric writes: countItem casts each item to BodyMetric, passes it to process and
 * reports 1 or 0. updateRow lets subclasses update rows by remote id, and it stamps the modified
 * column with the current time first.
 */
package velrato.android.common.structure.domain.db.bodymetrics.write;

import android.content.ContentValues;

import java.util.List;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsTable;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

/**
 * Write operation on bodymetrics.
 */
abstract class BodyMetricsWrite extends ListCountQuery {

    /**
     * Subclasses say whether one metric was written, and countItem turns that into 1 or 0, which is
     * presumably summed over the list.
     */
    public BodyMetricsWrite(List<BodyMetric> metrics) {
        super(metrics);
    }

    @Override
    public final int countItem(Object bodyMetric) {
        // An item that is not a BodyMetric throws ClassCastException here.
        boolean successful = process((BodyMetric) bodyMetric);
        return successful ? 1 : 0;
    }

    protected abstract boolean process(BodyMetric bodyMetric);

    protected final int updateRow(BodyMetric bodyMetric, ContentValues content) {
        // Adds modified to the caller's ContentValues, so that object still holds it after the
        // call.
        content.put(BodyMetricsTable.getColumnModified(), System.currentTimeMillis());

        Long remoteId = bodyMetric.remoteId;
        // Rows are matched on metricid against remoteId; BodyMetricsSoftDelete calls this only
        // when remoteId is non-null.
        return database.update(BodyMetricsTable.getTableName(), content,
                buildWhereClause(BodyMetricsTable.getColumnMetricId(),
                        remoteId), buildWhereArgs(remoteId));
    }
}
