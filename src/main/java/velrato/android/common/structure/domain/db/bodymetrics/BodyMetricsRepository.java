/*
 * Looks up single body metric rows for the session user and hands writes to operation objects.
 * findLatest and findEarliest run the same filter on type, user id and not deleted. They differ
 * only in the direction of the timestamp sort, and each is limited to one row. readFirst maps that
 * row or returns null, and always closes the cursor. saveAll, delete and deleteAll are static and
 * return the Single from the matching write operation's execute.
 */
package velrato.android.common.structure.domain.db.bodymetrics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import velrato.android.common.structure.data.db.BaseTable;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.bodymetrics.write.BodyMetricsDeleteAll;
import velrato.android.common.structure.domain.db.bodymetrics.write.BodyMetricsDeleteById;
import velrato.android.common.structure.domain.db.bodymetrics.write.BodyMetricsSave;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;
import rx.Single;

/**
 * Query layer of the bodymetric data repository.
 */
public final class BodyMetricsRepository extends BaseTable {

    public SQLiteDatabase database;

    public BodyMetricCursorMapper mapper;

    public ProfileHelper userSession;

    /**
     * Find the latest body metric (by timestamp) for a type and user.
     */
    @Nullable
    public final BodyMetric findLatest(String type) {
        // Arguments are bound in placeholder order, type and then user id as text; the trailing
        // "1" is the LIMIT, so at most one row comes back.
        Cursor metricsCursor = database.query(BodyMetricsTable.getTableName(),
                null,
                String.format("%s == ? AND %s = ? AND %s == 0",
                        BodyMetricsTable.getColumnType(),
                        BodyMetricsTable.getColumnUserId(),
                        BodyMetricsTable.getColumnDeleted()),
                new String[]{type, String.valueOf(userSession.getUserId())},
                null, null,
                String.format("%s DESC", BodyMetricsTable.getColumnTimestamp()), "1");

        // The cursor is read and closed by readFirst.
        return readFirst(metricsCursor);
    }

    /**
     * Find the earliest body metric (by timestamp) for a type and user.
     */
    @Nullable
    public final BodyMetric findEarliest(String type) {
        // The same query as findLatest except for the ascending order, which puts the oldest
        // timestamp first.
        Cursor metricsCursor = database.query(BodyMetricsTable.getTableName(),
                null,
                String.format("%s == ? AND %s = ? AND %s == 0",
                        BodyMetricsTable.getColumnType(),
                        BodyMetricsTable.getColumnUserId(),
                        BodyMetricsTable.getColumnDeleted()),
                new String[]{type, String.valueOf(userSession.getUserId())},
                null, null,
                String.format("%s ASC", BodyMetricsTable.getColumnTimestamp()), "1");

        return readFirst(metricsCursor);
    }

    @Nullable
    private static BodyMetric readFirst(Cursor metrics) {
        try {
            // moveToFirst returns false on an empty cursor, which gives null for a type with no
            // live rows.
            return metrics.moveToFirst() ? BodyMetricCursorMapper.readCursor(metrics) : null;
        } finally {
            metrics.close();
        }
    }

    public static Single<Integer> saveAll(List<BodyMetric> bodyMetrics) {
        return new BodyMetricsSave(bodyMetrics).execute();
    }

    public static Single<Integer> delete(BodyMetric bodyMetricToDelete) {
        // The delete operation takes a list, so the single metric is wrapped in a one-element
        // list.
        return new BodyMetricsDeleteById(Collections.singletonList(bodyMetricToDelete)).execute();
    }

    public static Single<Integer> deleteAll() {
        // Removes every row in the table with no user filter, soft-deleted rows included.
        return new BodyMetricsDeleteAll().execute();
    }
}
