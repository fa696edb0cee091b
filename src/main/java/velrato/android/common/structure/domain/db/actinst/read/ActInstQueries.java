package velrato.android.common.structure.domain.db.actinst.read;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.CursorToListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.Exercise;

import java.util.List;

import rx.b.g;
import rx.j;

public final class ActInstQueries extends BaseDatabaseTable {
    public ActivityMapper mapper;
    public ProfileHelper profileHelper;

    @NonNull
    public final j<Integer> getNextOrderForDay(Long userId, Timestamp timestamp) {
        long millis = timestamp.withTime(0, 0, 0).toMillis();
        long endMillis = timestamp.withEndOfDay().toMillis();
        // The range starts at midnight and runs to the end of the same day. The end is inclusive;
        // the start uses from(), whereas findAllInRange uses fromInclusive().
        QueryBuilder.BuiltQuery build = new QueryBuilder().select(ActInstTable.getOrdColumn()).addClause("FROM", ActInstTable.getTableName()).addCondition("WHERE", ActInstTable.getTimestampColumn()).from(Long.valueOf(millis)).addCondition("AND", ActInstTable.getTimestampColumn()).toInclusive(Long.valueOf(endMillis)).addCondition("AND", ActInstTable.getDeletedColumn()).arg(0).addCondition("AND", ActInstTable.getUserIdColumn()).arg(userId).build();
        // Emits max(ord) + 1 for that day, or 1 when the cursor has no row.
        return new SqlObjectQuery(build).execute().b(new NextOrderMapper());
    }

    @NonNull
    public final j<Integer> getNextOrderForPlanDay(long planDefinitionLocalId, int dayId) {
        // Unlike the day query, this one does not filter on user id, so the order counts across
        // every row of the plan day.
        QueryBuilder.BuiltQuery build = new QueryBuilder().select(ActInstTable.getOrdColumn()).addClause("FROM", ActInstTable.getTableName()).addCondition("WHERE", ActInstTable.getPlanDefinitionLocalIdColumn()).arg(Long.valueOf(planDefinitionLocalId)).addCondition("AND", ActInstTable.getDayIdColumn()).arg(Integer.valueOf(dayId)).addCondition("AND", ActInstTable.getDeletedColumn()).arg(0).build();
        return new SqlObjectQuery(build).execute().b(new NextOrderMapper());
    }

    @Nullable
    public final j<Exercise> findById(long id) {
        // The match is on the local _id column, not on actinstid. Flagged rows are not returned.
        QueryBuilder.BuiltQuery build = new QueryBuilder().start().addClause("FROM", ActInstTable.getTableName()).addCondition("WHERE", ActInstTable.getIdColumn()).arg(Long.valueOf(id)).addCondition("AND", ActInstTable.getDeletedColumn()).arg(0).limit(1).build();
        return queryFirst(build);
    }

    @Nullable
    public final j<Exercise> findByActInstId(long actInstId) {
        QueryBuilder.BuiltQuery build = new QueryBuilder().start().addClause("FROM", ActInstTable.getTableName()).addCondition("WHERE", ActInstTable.getActInstIdColumn()).arg(Long.valueOf(actInstId)).addCondition("AND", ActInstTable.getDeletedColumn()).arg(0).limit(1).build();
        return queryFirst(build);
    }

    /**
     * Only the date part of the timestamp matters. It covers midnight through the end of that day,
     * both inclusive, for the current profile's user, sorted by ord.
     */
    public final j<List<Exercise>> findAllInRange(Timestamp timestamp) {
        Timestamp withTime = timestamp.withTime(0, 0, 0);
        Timestamp withEndOfDay = timestamp.withEndOfDay();
        QueryBuilder.BuiltQuery build = new QueryBuilder().start().addClause("FROM", ActInstTable.getTableName()).addCondition("WHERE", ActInstTable.getTimestampColumn()).fromInclusive(Long.valueOf(withTime.toMillis())).addCondition("AND", ActInstTable.getTimestampColumn()).toInclusive(Long.valueOf(withEndOfDay.toMillis())).addCondition("AND", ActInstTable.getDeletedColumn()).arg(0).addCondition("AND", ActInstTable.getUserIdColumn()).arg(Integer.valueOf(this.profileHelper.getUserId())).addClause("ORDER BY", ActInstTable.getOrdColumn()).build();
        return queryAll(build);
    }

    public final j<Exercise> findFirstFrom(Timestamp timestamp) {
        // This is the earliest row at or after the given moment for the current user. It returns
        // no exercise when nothing matches.
        QueryBuilder.BuiltQuery build = new QueryBuilder().start().addClause("FROM", ActInstTable.getTableName()).addCondition("WHERE", ActInstTable.getTimestampColumn()).fromInclusive(Long.valueOf(timestamp.toMillis())).addCondition("AND", ActInstTable.getDeletedColumn()).arg(0).addCondition("AND", ActInstTable.getUserIdColumn()).arg(Integer.valueOf(this.profileHelper.getUserId())).addClause("ORDER BY", ActInstTable.getTimestampColumn()).limit(1).build();
        return queryFirst(build);
    }

    public final j<List<Exercise>> findByPlanDefinition(long planDefinitionLocalId) {
        // Rows with a null timestamp are left out. Results are grouped by day id and then by ord.
        QueryBuilder.BuiltQuery build = new QueryBuilder().start().addClause("FROM", ActInstTable.getTableName()).addCondition("WHERE", ActInstTable.getPlanDefinitionLocalIdColumn()).arg(Long.valueOf(planDefinitionLocalId)).addCondition("AND", ActInstTable.getTimestampColumn()).notNull().addCondition("AND", ActInstTable.getDeletedColumn()).arg(0).addClause("ORDER BY", ActInstTable.getDayIdColumn(), ActInstTable.getOrdColumn()).build();
        return queryAll(build);
    }

    @Nullable
    public final j<Exercise> findLatestByActDef(Long userId, long actDefId) {
        // Only done rows are considered. Ties on the timestamp are broken by the highest ord.
        QueryBuilder.BuiltQuery build = new QueryBuilder().start().addClause("FROM", ActInstTable.getTableName()).addCondition("WHERE", ActInstTable.getActDefIdColumn()).arg(Long.valueOf(actDefId)).addCondition("AND", ActInstTable.getDoneColumn()).arg(1).addCondition("AND", ActInstTable.getDeletedColumn()).arg(0).addCondition("AND", ActInstTable.getUserIdColumn()).arg(userId).orderBy(ActInstTable.getTimestampColumn() + " DESC", ActInstTable.getOrdColumn() + " DESC").limit(1).build();
        return queryFirst(build);
    }

    @Nullable
    public final j<Exercise> findLatestByExternalOrigin(long actDefId, String externalOrigin, Timestamp timestamp) {
        long millis = timestamp.withTime(0, 0, 0).toMillis();
        long endMillis = timestamp.withEndOfDay().toMillis();
        // The origin is compared without regard to case by lowering both sides, so externalOrigin
        // must not be null.
        QueryBuilder.BuiltQuery build = new QueryBuilder().start().addClause("FROM", ActInstTable.getTableName()).addCondition("WHERE", ActInstTable.getActDefIdColumn()).arg(Long.valueOf(actDefId)).addCondition("AND", ActInstTable.getTimestampColumn()).from(Long.valueOf(millis)).addCondition("AND", ActInstTable.getTimestampColumn()).toInclusive(Long.valueOf(endMillis)).addCondition("AND", ActInstTable.getDeletedColumn()).arg(0).addCondition("AND", "LOWER(" + ActInstTable.getExternalOriginColumn() + ")").arg(externalOrigin.toLowerCase()).addCondition("AND", ActInstTable.getUserIdColumn()).arg(Integer.valueOf(this.profileHelper.getUserId())).orderBy(ActInstTable.getOrdColumn() + " DESC").limit(1).build();
        return queryFirst(build);
    }

    /**
     * Emits the first mapped row, or null when the query returns no rows. It still reads the whole
     * result, so callers add limit(1).
     */
    public final j<Exercise> queryFirst(QueryBuilder.BuiltQuery builtQuery) {
        g firstItem = new g() {
            @Override
            public final Object call(Object o) {
                List list = (List) o;
                if (list.isEmpty()) {
                    return null;
                }
                return (Exercise) list.get(0);
            }
        };
        return queryAll(builtQuery).b(firstItem);
    }

    public final j<List<Exercise>> queryAll(QueryBuilder.BuiltQuery builtQuery) {
        // The cursor is turned into Exercise objects by the injected mapper.
        return new SqlObjectQuery(builtQuery).execute().b(new CursorToListMapper(this.mapper));
    }

    // Maps the cursor to the highest order plus one, or 1 when no row is found
    final class NextOrderMapper implements g {
        @Override
        public final Object call(Object o) {
            Cursor cursor = (Cursor) o;
            boolean moveToFirst = cursor.moveToFirst();
            int nextOrder = 1;
            if (moveToFirst) {
                Object[] formatArgs = new Object[1];
                formatArgs[0] = ActInstTable.getOrdColumn();
                // The value is read through the column label "max(ord)". This assumes the cursor
                // exposes that aggregate label.
                nextOrder = 1 + CursorReader.readInt(cursor, String.format("max(%s)", formatArgs));
            }
            // The cursor is closed here, so the mapper owns it once it has been read.
            cursor.close();
            return nextOrder;
        }
    }
}
