/*
 * Builds and runs the SQL that sums the kcal of done, non-deleted activities of the current user
 * from a start date to the end of today. Rows are grouped per calendar date or per week number.
 * The injected mapper turns each result row into a HistoryEntry, and its periodType is set here
 * first so it reads rows the same way the query grouped them.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.data;

import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;

import java.util.List;

import rx.Single;

/**
* Loads the burned kcal per day or per week from the database (kcal + date)
* */
public final class HistoryQuery {

    public ProfileHelper userSettings;
    public HistoryEntryMapper mapper;

    public static final class PeriodType {
        public static final int DAILY = 1;
        public static final int WEEKLY = 2;

        private static final int[] OPTIONS = new int[] {
                DAILY, WEEKLY
        };

        protected PeriodType() {

        }
    }

    public final Single<List<HistoryEntry>> loadHistory(Timestamp startDate, int periodType) {
        mapper.periodType = periodType;

        // The start is reset to midnight of its day, so a start carrying the current time still
        // includes the whole first day; the end is the end of today.
        long start = startDate.withTime(0, 0, 0).getMillis();
        long end = Timestamp.now().endOfDay().getMillis();

        String periodString;
        // SELECT strftime('%W', DATE(timestamp/1000, 'unixepoch')) AS period, SUM(kcal) AS kcal_total_for_day FROM xx WHERE timestamp BETWEEN xx AND xx  GROUP BY period
        if (periodType == PeriodType.DAILY) {
            // Stored timestamps are in milliseconds, so they are divided by 1000 before SQLite
            // reads them as Unix epoch seconds.
            periodString = "DATE(a." + ActInstTable.getTimestampColumn() + "/1000, 'unixepoch') AS period";
        } else {
            periodString = "strftime('%W', DATE(a." + ActInstTable.getTimestampColumn() + "/1000, 'unixepoch')) AS period";
        }

        // The raw timestamp column is selected alongside the sum so the mapper can place each
        // group. Any periodType other than DAILY groups by week number.
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .select(new String[]{"SUM(a." + ActInstTable.getKcalColumn() + ") AS kcal_total_for_day", periodString, "a." + ActInstTable.getTimestampColumn()})
                .from(new String[]{ActInstTable.getTableName() + " a "})
                .addClause("WHERE", "a." + ActInstTable.getDoneColumn()).isEqualTo(1) // all entries must be "done"
                .condition("AND", "a." + ActInstTable.getTimestampColumn()).isGreaterThanOrEqualTo(start)
                .condition("AND", "a." + ActInstTable.getTimestampColumn()).isLessThan(end)
                .condition("AND", "a." + ActInstTable.getDeletedColumn()).isEqualTo(0) // all entries must not be deleted
                .condition("AND", "a." + ActInstTable.getUserIdColumn()).isEqualTo(userSettings.getUserId())
                .groupBy(new String[]{"period"})
                .build();

        return executeQuery(query);
    }

    private Single<List<HistoryEntry>> executeQuery(QueryBuilder.BuiltQuery query) {
        return new SqlObjectQuery(query).execute()
                .map(new ClubMapper(mapper));
    }
}
