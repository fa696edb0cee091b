/*
 * Reads the current user's body metric rows from SQLite, either directly or as an RxJava Single.
 * loadSince keeps rows that match the type, are not deleted, have a timestamp at or after the time
 * frame's start and belong to the session user. It sorts them by ascending timestamp, turns the
 * cursor into a list through readAll and then closes the cursor. observeLatest builds the same
 * kind of filter with QueryBuilder, newest first and limited to one row, runs it through
 * observeQuery and reduces the list to one metric. BodyMetricsQueryFactory fills the three public
 * fields, and they must be set before any query method runs.
 */
package velrato.android.common.structure.domain.db.bodymetrics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;
import velrato.android.common.structure.presentation.progresstracker.model.chart.TimeFrame;
import rx.functions.Func1;
import rx.Single;

/**
 * Query layer of the bodymetric data repository.
 */
public final class BodyMetricsQuery extends BaseDatabaseTable {

    public SQLiteDatabase database;

    public BodyMetricCursorMapper mapper;

    public ProfileHelper userSession;

    public final List<BodyMetric> loadSince(final String target, TimeFrame timeFrame) {

        // prepare arguments
        String userId = String.valueOf(userSession.getUserId());
        // The bound arguments follow the placeholder order: the type, then the start time in epoch
        // milliseconds, then the user id, all as text.
        String startTimestamp = String.valueOf(timeFrame.startDate.getMillis());

        // execute query
        Cursor metrics =
                database.query(BodyMetricsTable.getTableName(), null,
                        String.format("%s == ? AND %s = 0 AND %s >= ? AND %s = ?",
                                BodyMetricsTable.getColumnType(),
                                BodyMetricsTable.getColumnDeleted(),
                                BodyMetricsTable.getColumnTimestamp(),
                                BodyMetricsTable.getColumnUserId()),
                        new String[]{
                                target, startTimestamp, userId
                        }, null, null, BodyMetricsTable.getColumnTimestamp() + " " + SortOrder.ASC);

        // map results
        try {
            // The finally block closes the cursor even when mapping a row throws.
            return readAll(metrics);
        } finally {
            metrics.close();
        }
    }

    public static List<BodyMetric> readAll(Cursor cursor) {
        List<BodyMetric> statistics = new ArrayList<>();
        // moveToNext starts from before the first row, so an empty cursor yields an empty list;
        // readAll leaves closing the cursor to its caller.
        while (cursor.moveToNext()) {
            // Uses the static readCursor rather than the injected mapper field.
            BodyMetric statistic = BodyMetricCursorMapper.readCursor(cursor);
            statistics.add(statistic);
        }

        return statistics;
    }

    /** Observes the latest statistics for a given target. */
    public final Single<BodyMetric> observeLatest(String target) {
        return observeQuery(
                new QueryBuilder().selectAll().append("FROM", BodyMetricsTable.getTableName())
                        .append("WHERE", BodyMetricsTable.getColumnType()).equalTo(target)
                        .append("AND", BodyMetricsTable.getColumnUserId()).equalTo(userSession.getUserId())
                        .append("AND", BodyMetricsTable.getColumnDeleted()).equalTo(0)
                        .orderBy(BodyMetricsTable.getColumnTimestamp() + " " + SortOrder.DESC).limit(1).build())
                .map(new Func1<List<BodyMetric>, BodyMetric>() {
                    @Override
                    public final BodyMetric call(List<BodyMetric> bodyMetrics) {
                        // With no matching row the map function returns null instead of failing on
                        // get(0).
                        if (bodyMetrics.isEmpty()) {
                            return null;
                        } else {
                            return bodyMetrics.get(0);
                        }
                    }
                });
    }

    public final Single<List<BodyMetric>> observeQuery(QueryBuilder.BuiltQuery builtQuery) {
        // Runs the built query as a Single; ClubMapper, wrapping the injected mapper, turns its
        // result into the metric list.
        return new SqlObjectQuery(builtQuery).execute()
                .map(new ClubMapper(mapper));
    }

    public enum SortOrder {
        ASC("ASC"),
        DESC("DESC");

        /**
         * The string argument is not stored; the ORDER BY text comes from the constant's name
         * through string concatenation, which is why the names must read ASC and DESC.
         */
        SortOrder(String value) {
        }
    }
}
