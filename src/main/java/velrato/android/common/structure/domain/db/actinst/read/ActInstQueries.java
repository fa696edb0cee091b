/*
 * Reads rows of the activity instance table: each method assembles SQL with QueryBuilder, runs it
 * as a SqlObjectQuery and maps the returned cursor. The two next-order methods select the maximum
 * of the ord column and turn it into the next free position through NextOrderMapper. The lookups
 * go through queryAll, which converts rows to Exercise objects with a ClubMapper around the
 * injected ActivityMapper, and queryFirst, which keeps only the first of them. Every query built
 * here skips rows whose deleted column is not 0; some filter by a caller-given user id, others by
 * the id profileHelper returns.
 */
package velrato.android.common.structure.domain.db.actinst.read;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.Exercise;

import java.util.List;

import rx.functions.Func1;
import rx.Single;

public final class ActInstQueries extends BaseDatabaseTable {
    public ActivityMapper mapper;
    public ProfileHelper profileHelper;

    @NonNull
    public final Single<Integer> getNextOrderForDay(Long userId, Timestamp timestamp) {
        long millis = timestamp.withTime(0, 0, 0).getMillis();
        long endMillis = timestamp.endOfDay().getMillis();
        // The range starts at midnight and runs to the end of the same day. The end is inclusive;
        // the start is exclusive (isGreaterThan), whereas findAllInRange includes it.
        QueryBuilder.BuiltQuery build = new QueryBuilder().select(String.format("max(%s)", ActInstTable.getOrdColumn())).append("FROM", ActInstTable.getTableName()).append("WHERE", ActInstTable.getTimestampColumn()).isGreaterThan(Long.valueOf(millis)).append("AND", ActInstTable.getTimestampColumn()).isLessThanOrEqualTo(Long.valueOf(endMillis)).append("AND", ActInstTable.getDeletedColumn()).equalTo(0).append("AND", ActInstTable.getUserIdColumn()).equalTo(userId).build();
        // NextOrderMapper turns the single max row into the next ord; for example, a highest ord
        // of 4 on that day gives 5.
        return new SqlObjectQuery(build).execute().map(new NextOrderMapper());
    }

    @NonNull
    public final Single<Integer> getNextOrderForPlanDay(long planDefinitionLocalId, int dayId) {
        // Unlike the day variant, this filters neither by user nor by timestamp, so all
        // non-deleted rows of the plan definition and day id share one ord sequence.
        QueryBuilder.BuiltQuery build = new QueryBuilder().select(String.format("max(%s)", ActInstTable.getOrdColumn())).append("FROM", ActInstTable.getTableName()).append("WHERE", ActInstTable.getPlanDefinitionLocalIdColumn()).equalTo(Long.valueOf(planDefinitionLocalId)).append("AND", ActInstTable.getDayIdColumn()).equalTo(Integer.valueOf(dayId)).append("AND", ActInstTable.getDeletedColumn()).equalTo(0).build();
        return new SqlObjectQuery(build).execute().map(new NextOrderMapper());
    }

    @Nullable
    public final Single<Exercise> findById(long id) {
        // Matches the local _id column; with limit 1 and queryFirst, the Single emits null when no
        // non-deleted row has that id.
        QueryBuilder.BuiltQuery build = new QueryBuilder().select().append("FROM", ActInstTable.getTableName()).append("WHERE", ActInstTable.getIdColumn()).equalTo(Long.valueOf(id)).append("AND", ActInstTable.getDeletedColumn()).equalTo(0).limit(1).build();
        return queryFirst(build);
    }

    @Nullable
    public final Single<Exercise> findByActInstId(long actInstId) {
        // Works like findById, but matches the actinstid column instead of the local _id.
        QueryBuilder.BuiltQuery build = new QueryBuilder().select().append("FROM", ActInstTable.getTableName()).append("WHERE", ActInstTable.getActInstIdColumn()).equalTo(Long.valueOf(actInstId)).append("AND", ActInstTable.getDeletedColumn()).equalTo(0).limit(1).build();
        return queryFirst(build);
    }

    public final Single<List<Exercise>> findAllInRange(Timestamp timestamp) {
        Timestamp withTime = timestamp.withTime(0, 0, 0);
        Timestamp withEndOfDay = timestamp.endOfDay();
        // Unlike getNextOrderForDay, both ends of the day are inclusive here, so a row stamped
        // exactly at the day's start is found; rows come sorted by ord ascending for the current
        // profile user.
        QueryBuilder.BuiltQuery build = new QueryBuilder().select().append("FROM", ActInstTable.getTableName()).append("WHERE", ActInstTable.getTimestampColumn()).isGreaterThanOrEqualTo(Long.valueOf(withTime.getMillis())).append("AND", ActInstTable.getTimestampColumn()).isLessThanOrEqualTo(Long.valueOf(withEndOfDay.getMillis())).append("AND", ActInstTable.getDeletedColumn()).equalTo(0).append("AND", ActInstTable.getUserIdColumn()).equalTo(Integer.valueOf(this.profileHelper.getUserId())).append("ORDER BY", ActInstTable.getOrdColumn()).build();
        return queryAll(build);
    }

    public final Single<Exercise> findFirstFrom(Timestamp timestamp) {
        // Finds the earliest non-deleted row of the current user at or after the given instant, or
        // null when none exists.
        QueryBuilder.BuiltQuery build = new QueryBuilder().select().append("FROM", ActInstTable.getTableName()).append("WHERE", ActInstTable.getTimestampColumn()).isGreaterThanOrEqualTo(Long.valueOf(timestamp.getMillis())).append("AND", ActInstTable.getDeletedColumn()).equalTo(0).append("AND", ActInstTable.getUserIdColumn()).equalTo(Integer.valueOf(this.profileHelper.getUserId())).append("ORDER BY", ActInstTable.getTimestampColumn()).limit(1).build();
        return queryFirst(build);
    }

    public final Single<List<Exercise>> findByPlanDefinition(long planDefinitionLocalId) {
        // Only template rows (null timestamp) are read. Results are grouped by day id and then by ord.
        QueryBuilder.BuiltQuery build = new QueryBuilder().select().append("FROM", ActInstTable.getTableName()).append("WHERE", ActInstTable.getPlanDefinitionLocalIdColumn()).equalTo(Long.valueOf(planDefinitionLocalId)).append("AND", ActInstTable.getTimestampColumn()).isNull().append("AND", ActInstTable.getDeletedColumn()).equalTo(0).append("ORDER BY", ActInstTable.getDayIdColumn(), ActInstTable.getOrdColumn()).build();
        return queryAll(build);
    }

    @Nullable
    public final Single<Exercise> findLatestByActDef(Long userId, long actDefId) {
        // Only done rows count; the newest timestamp wins, and among rows with equal timestamps
        // the one with the highest ord wins.
        QueryBuilder.BuiltQuery build = new QueryBuilder().select().append("FROM", ActInstTable.getTableName()).append("WHERE", ActInstTable.getActDefIdColumn()).equalTo(Long.valueOf(actDefId)).append("AND", ActInstTable.getDoneColumn()).equalTo(1).append("AND", ActInstTable.getDeletedColumn()).equalTo(0).append("AND", ActInstTable.getUserIdColumn()).equalTo(userId).orderBy(ActInstTable.getTimestampColumn() + " DESC", ActInstTable.getOrdColumn() + " DESC").limit(1).build();
        return queryFirst(build);
    }

    @Nullable
    public final Single<Exercise> findLatestByExternalOrigin(long actDefId, String externalOrigin, Timestamp timestamp) {
        long millis = timestamp.withTime(0, 0, 0).getMillis();
        long endMillis = timestamp.endOfDay().getMillis();
        // The origin is matched case-insensitively by lowering both the column and the argument,
        // so "Source" finds a row stored as "SOURCE"; externalOrigin must be non-null because
        // toLowerCase is called on it. The day range starts exclusive, as in getNextOrderForDay,
        // and the highest ord wins.
        QueryBuilder.BuiltQuery build = new QueryBuilder().select().append("FROM", ActInstTable.getTableName()).append("WHERE", ActInstTable.getActDefIdColumn()).equalTo(Long.valueOf(actDefId)).append("AND", ActInstTable.getTimestampColumn()).isGreaterThan(Long.valueOf(millis)).append("AND", ActInstTable.getTimestampColumn()).isLessThanOrEqualTo(Long.valueOf(endMillis)).append("AND", ActInstTable.getDeletedColumn()).equalTo(0).append("AND", "LOWER(" + ActInstTable.getExternalOriginColumn() + ")").equalTo(externalOrigin.toLowerCase()).append("AND", ActInstTable.getUserIdColumn()).equalTo(Integer.valueOf(this.profileHelper.getUserId())).orderBy(ActInstTable.getOrdColumn() + " DESC").limit(1).build();
        return queryFirst(build);
    }

    public final Single<Exercise> queryFirst(QueryBuilder.BuiltQuery builtQuery) {
        // Reduces the mapped list to its first element; an empty list yields null, so callers of
        // the find methods must handle a null emission.
        Func1 firstItem = new Func1() {
            @Override
            public final Object call(Object o) {
                List list = (List) o;
                if (list.isEmpty()) {
                    return null;
                }
                return (Exercise) list.get(0);
            }
        };
        return queryAll(builtQuery).map(firstItem);
    }

    public final Single<List<Exercise>> queryAll(QueryBuilder.BuiltQuery builtQuery) {
        // Every lookup ends here: the cursor from SqlObjectQuery is converted by a ClubMapper
        // built around the mapper field.
        return new SqlObjectQuery(builtQuery).execute().map(new ClubMapper(this.mapper));
    }

    // Maps the cursor to the highest order plus one, or 1 when no row is found
    final class NextOrderMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            Cursor cursor = (Cursor) o;
            boolean moveToFirst = cursor.moveToFirst();
            int nextOrder = 1;
            if (moveToFirst) {
                Object[] formatArgs = new Object[1];
                formatArgs[0] = ActInstTable.getOrdColumn();
                // The column is read under the same "max(ord)" label the select produced, so both
                // format strings must stay identical; a max of 3 becomes 4.
                nextOrder = 1 + CursorReader.readInt(cursor, String.format("max(%s)", formatArgs));
            }
            // The cursor is closed on both paths before the order is returned, so no caller has to
            // close it.
            cursor.close();
            return nextOrder;
        }
    }
}
