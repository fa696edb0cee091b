/*
 * Reads plan definitions from the plan table, along with counts and order numbers derived from it.
 * Lookups by id or uid, and any caller-supplied query, go through select, which maps the cursor to
 * PlanDefinition objects via ClubMapper wrapping planDefinitionMapper. Filtered listing and
 * counting share buildQuery, which turns a WorkoutFilter into PlanQuery SQL that runs as raw SQL.
 * The public fields must be assigned before the methods that read them are called.
 */
package velrato.android.common.structure.domain.db.plan;

import android.database.Cursor;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.RawSqlQuery;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.data.r.WorkoutFilter;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionMapper;

import kotlin.collections.SetsKt;

import rx.Single;

public final class PlanDefinitionQueries extends BaseDatabaseTable {
    /**
     * activityRepository is read by getPlanDefinitionsWithActivities, planDefinitionMapper by
     * select and getPlanDefinitions, and clubFeatures by buildQuery.
     */
    public ActInstQueries activityRepository;
    public PlanDefinitionMapper planDefinitionMapper;
    public ClubFeatures clubFeatures;

    public final Single<PlanDefinition> findFirstById(long id) {
        // Matches on the table's id column, while findFirstByUid matches on the plan id column.
        // Both emit null when nothing matches.
        QueryBuilder.BuiltQuery query = new QueryBuilder().selectAll().from(new String[]{PlanTable.getTableName()}).where(PlanTable.getIdColumn()).equalTo(Long.valueOf(id)).build();
        return selectFirstPlanDefinition(query);
    }

    public final Single<PlanDefinition> findFirstByUid(long uid) {
        QueryBuilder.BuiltQuery query = new QueryBuilder().selectAll().from(new String[]{PlanTable.getTableName()}).where(PlanTable.getPlanIdColumn()).equalTo(Long.valueOf(uid)).build();
        return selectFirstPlanDefinition(query);
    }

    public final Single<List<PlanDefinition>> getPlanDefinitions(WorkoutFilter workoutFilter, Integer limit) {
        String query = buildQuery(workoutFilter, limit, PlanQuery.ResultType.PLAN_DEFINITION);
        Single<Cursor> cursor = new RawSqlQuery(query).execute();
        // The mapper must implement CursorConverter, otherwise the cast throws.
        CursorMapper.CursorConverter mapper = (CursorMapper.CursorConverter) planDefinitionMapper;
        Single planDefinitions = cursor.map((rx.functions.Func1) new ClubMapper(mapper));
        return planDefinitions;
    }

    public final Single<Integer> getCount(WorkoutFilter workoutFilter, Integer limit) {
        // Builds from the same filter and limit as getPlanDefinitions, so the count reflects the
        // same set of plans.
        String query = buildQuery(workoutFilter, limit, PlanQuery.ResultType.COUNT);
        // The count cursor is closed in CountMapper, as in MaxOrderMapper and IdListMapper.
        Single count = new RawSqlQuery(query).execute().map((rx.functions.Func1) new CountMapper());
        return count;
    }

    private final String buildQuery(WorkoutFilter workoutFilter, Integer limit, PlanQuery.ResultType type) {
        // Plans created by the user are always included. Platform and club plans are added only
        // when the filter does not restrict to the user's own plans and the matching club feature
        // is on. For example, with the restriction off, platform plans enabled and club plans
        // disabled, the set is CREATED_BY_USER and PLATFORM.
        Set workoutTypes = SetsKt.mutableSetOf(new PlanQuery.WorkoutType[]{PlanQuery.WorkoutType.CREATED_BY_USER});
        if (!workoutFilter.showOnlyCreatedByMe) {
            if (clubFeatures.isPlatformPlansEnabled()) {
                workoutTypes.add(PlanQuery.WorkoutType.PLATFORM);
            }
            if (clubFeatures.isClubPlansEnabled()) {
                workoutTypes.add(PlanQuery.WorkoutType.CLUB);
            }
        }

        PlanQuery planQuery = new PlanQuery(type).setSearchQuery(workoutFilter.searchQuery).setEquipmentNames(workoutFilter.excludedEquipmentNames).setWorkoutTypes(workoutTypes);
        // A null goal, difficulty or limit leaves that part of the PlanQuery unset.
        if (workoutFilter.goal != null) {
            planQuery.setGoal(workoutFilter.goal);
        }
        if (workoutFilter.difficulty != null) {
            planQuery.setDifficulty(workoutFilter.difficulty);
        }
        if (limit != null) {
            planQuery.setLimit(limit.intValue());
        }
        return planQuery.buildSql();
    }

    public final Single<List<PlanDefinition>> getPlanDefinitionsWithActivities(QueryBuilder.BuiltQuery builtQuery) {
        Single<List<PlanDefinition>> selectPlanDefinitions = select(builtQuery);
        // flatMap replaces the plain list with the Single produced by PlanDefinitionLoader, which
        // is built with activityRepository.
        Single planDefinitions = selectPlanDefinitions.flatMap((rx.functions.Func1) new PlanDefinitionLoader(activityRepository));
        return planDefinitions;
    }

    private final Single<PlanDefinition> selectFirstPlanDefinition(QueryBuilder.BuiltQuery builtQuery) {
        rx.functions.Func1 getFirst = (rx.functions.Func1) FirstPlanDefinitionMapper.INSTANCE;
        Single firstPlanDefinition = select(builtQuery).map(getFirst);
        return firstPlanDefinition;
    }

    static final class FirstPlanDefinitionMapper<T, R> implements rx.functions.Func1 {
        public static final FirstPlanDefinitionMapper INSTANCE = new FirstPlanDefinitionMapper();

        @Override
        public final Object call(Object obj) {
            List list = (List) obj;
            // An empty result list maps to null rather than throwing.
            return list.isEmpty() ? null : (PlanDefinition) list.get(0);
        }
    }

    public final Single<Integer> getNextPlanDefinitionOrder() {
        // Takes the highest order among custom plans that have no club and are not deleted.
        // MaxOrderMapper turns that into the next order.
        QueryBuilder.BuiltQuery query = new QueryBuilder().select("max(" + PlanTable.getOrderColumn() + ")").from(new String[]{PlanTable.getTableName()}).where(PlanTable.getIsCustomColumn()).equalTo(Integer.valueOf(1)).and(PlanTable.getClubIdColumn()).isNull().and(PlanTable.getDeletedColumn()).equalTo(Integer.valueOf(0)).build();
        Single nextOrder = new SqlObjectQuery(query).execute().map((rx.functions.Func1) new MaxOrderMapper());
        return nextOrder;
    }

    public final Single<List<PlanDefinition>> select(QueryBuilder.BuiltQuery builtQuery) {
        Single<Cursor> cursor = new SqlObjectQuery(builtQuery).execute();
        CursorMapper.CursorConverter mapper = (CursorMapper.CursorConverter) planDefinitionMapper;
        Single planDefinitions = cursor.map((rx.functions.Func1) new ClubMapper(mapper));
        return planDefinitions;
    }

    public final class MaxOrderMapper implements rx.functions.Func1 {

        @Override
        public final Object call(Object obj) {
            Cursor cursor = (Cursor) obj;

            // Order starts at 1 when the cursor has no row. Otherwise it is one past the maximum,
            // so a maximum of 7 yields 8.
            int order = 1;
            if (cursor.moveToFirst()) {
                // The column is read by the same max(...) text used in the select, so the two
                // expressions must match.
                String format = String.format("max(%s)", Arrays.copyOf(new Object[]{PlanTable.getOrderColumn()}, 1));
                order = 1 + CursorReader.getInt(cursor, format);
            }

            cursor.close();

            return order;
        }
    }

    final class CountMapper<T, R> implements rx.functions.Func1 {

        @Override
        public final Object call(Object obj) {

            Cursor cursor = (Cursor) obj;
            // This relies on the count SQL naming its result column "count". An empty cursor
            // yields 0.
            int count = cursor.moveToFirst() ? CursorReader.getInt(cursor, "count") : 0;
            cursor.close();
            return Integer.valueOf(count);
        }

        CountMapper() {
        }
    }

    /**
     * Collects the day id of every row, in cursor order, and closes the cursor once it has read
     * all rows.
     */
    public static final class IdListMapper<T, R> implements rx.functions.Func1 {
        public static final IdListMapper INSTANCE = new IdListMapper();

        @Override
        public final Object call(Object obj) {

            Cursor cursor = (Cursor) obj;
            java.util.ArrayList arrayList = new java.util.ArrayList();
            while (cursor.moveToNext()) {
                arrayList.add(Integer.valueOf(CursorReader.getInt(cursor, ActInstTable.getDayIdColumn())));
            }
            cursor.close();
            return arrayList;
        }

        IdListMapper() {
        }
    }
}
