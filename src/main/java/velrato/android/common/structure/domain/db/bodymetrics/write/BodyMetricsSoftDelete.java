/*
 * process decides by remoteId. A metric with a remote id is flagged deleted = 1 through updateRow,
 * which also stamps modified and matches rows on metricid. A metric without one is removed
 * outright by its local _id. It returns true when at least one row was affected.
 */
package velrato.android.common.structure.domain.db.bodymetrics.write;

import android.content.ContentValues;

import java.util.List;

import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsTable;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

/**
 * Write operation to mark a bodymetric as deleted in the database. A bodymetric without a
 * remote id is removed from the database instead.
 */
public final class BodyMetricsSoftDelete extends BodyMetricsWrite {

    public BodyMetricsSoftDelete(List<BodyMetric> metrics) {
        super(metrics);
    }

    @Override
    protected final boolean process(BodyMetric bodyMetric) {
        boolean needsSync = bodyMetric.remoteId != null;

        int affectedRows;
        if (needsSync) {
            ContentValues content = new ContentValues();
            content.put(BodyMetricsTable.getColumnDeleted(), 1);
            // Every row sharing this remoteId is flagged, not only the row with this local id.
            affectedRows = updateRow(bodyMetric, content);
        } else {
            long id = bodyMetric.id;
            affectedRows = database.delete(BodyMetricsTable.getTableName(),
                    buildWhereClause(BodyMetricsTable.getColumnId(), Long.valueOf(id)),
                    buildWhereArgs(Long.valueOf(id)));
        }
        return affectedRows > 0;
    }
}
