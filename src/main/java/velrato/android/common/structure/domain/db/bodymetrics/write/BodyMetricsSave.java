/*
 * Stores body metrics so that each type and user keeps one live value per day. For each valid
 * metric, countItem first deletes non-deleted rows of the same type and user whose timestamp falls
 * on that metric's day. It then purges every soft-deleted row in the table that has no remote id,
 * whatever its user or type. Only after both deletes does it insert the new row, so the fresh row
 * is never caught by them. It returns 1 on a successful insert, and 0 for a null or invalid metric
 * or a failed insert.
 */
package velrato.android.common.structure.domain.db.bodymetrics.write;

import android.content.ContentValues;

import java.util.List;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsTable;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;

/**
 * Write operation to store bodymetrics for a user.
 */
public final class BodyMetricsSave extends ListCountQuery {

    public BodyMetricCursorMapper mapper;

    public BodyMetricsSave(List<BodyMetric> metrics) {
        super(metrics);
        // Injection runs inside the constructor, so the fields are set before countItem can be
        // called.
        DatabaseInjector.builder()
                .module(ComponentHolder.component)
                .build()
                .inject(this);
    }

    @Override
    public final int countItem(Object bodyMetricObject) {
        boolean successful = false;

        BodyMetric bodyMetric = (BodyMetric) bodyMetricObject;
        // A null or invalid metric skips all deletes and the insert. For a valid metric stamped
        // 14:30, the first delete covers timestamps from 00:00:00 of that day through endOfDay(),
        // both ends inclusive.
        if (bodyMetric != null && bodyMetric.isValid()) {
            // Delete existing value for same type, user and day
            database.delete(BodyMetricsTable.getTableName(),
                    String.format("%s == ? AND %s = ? AND %s == 0 AND %s >= ? AND %s <= ?",
                            BodyMetricsTable.getColumnType(),
                            BodyMetricsTable.getColumnUserId(),
                            BodyMetricsTable.getColumnDeleted(),
                            BodyMetricsTable.getColumnTimestamp(),
                            BodyMetricsTable.getColumnTimestamp()),
                    new String[]{
                            bodyMetric.type,
                            String.valueOf(bodyMetric.userId),
                            String.valueOf(bodyMetric.timestamp.withTime(0, 0, 0).getMillis()),
                            String.valueOf(bodyMetric.timestamp.endOfDay().getMillis())
                    });

            // Delete deleted bodymetrics without a remote ID
            database.delete(BodyMetricsTable.getTableName(),
                    String.format("%s == 1 AND %s IS NULL",
                            BodyMetricsTable.getColumnDeleted(),
                            BodyMetricsTable.getColumnMetricId()),
                    null);

            // Insert row
            ContentValues metricValues = new ContentValues();
            metricValues.put(BodyMetricsTable.getColumnMetricId(), bodyMetric.remoteId);
            metricValues.put(BodyMetricsTable.getColumnUserId(), bodyMetric.userId);
            metricValues.put(BodyMetricsTable.getColumnType(), bodyMetric.type);
            metricValues.put(BodyMetricsTable.getColumnValue(), bodyMetric.value);
            // A null unit is left out, so that nullable column stays NULL.
            if (bodyMetric.unit != null) {
                metricValues.put(BodyMetricsTable.getColumnUnit(), bodyMetric.unit);
            }
            metricValues.put(BodyMetricsTable.getColumnDeleted(), bodyMetric.deleted);
            metricValues.put(BodyMetricsTable.getColumnTimestamp(), bodyMetric.timestamp.getMillis());
            metricValues.put(BodyMetricsTable.getColumnModified(), bodyMetric.dateTime.getMillis());
            // The manual column receives the metric's synced value.
            metricValues.put(BodyMetricsTable.getColumnManual(), bodyMetric.synced);
            long newRowId = database.insert(BodyMetricsTable.getTableName(), null, metricValues);
            // SQLiteDatabase.insert returns -1 on error, which counts as a failure here.
            successful = newRowId != -1;
        }
        return successful ? 1 : 0;
    }
}
