package velrato.android.common.structure.domain.db.plan;

import android.database.Cursor;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.SqlQueryBuilder;
import velrato.android.common.structure.data.db.query.RawDatabaseOperation;
import velrato.android.common.structure.data.db.query.SelectDatabaseOperation;
import velrato.android.common.structure.data.r.WorkoutFilter;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionMapper;

import kotlin.a.ag;

import rx.j;

public final class PlanDefinitionQueries extends BaseDatabaseTable {
    public ActInstQueries activityRepository;
    public PlanDefinitionMapper planDefinitionMapper;
    public ClubFeatures clubFeatures;

    public final j<PlanDefinition> findFirstById(long id) {
        SqlQueryBuilder.BuiltQuery query = new SqlQueryBuilder().selectAll().from(new String[]{PlanDefinitionTable.getTableName()}).whereColumn(PlanDefinitionTable.getIdColumn()).withArg(Long.valueOf(id)).build();
        return selectFirstPlanDefinition(query);
    }

    public final j<PlanDefinition> findFirstByUid(long uid) {
        SqlQueryBuilder.BuiltQuery query = new SqlQueryBuilder().selectAll().from(new String[]{PlanDefinitionTable.getTableName()}).whereColumn(PlanDefinitionTable.getPlanIdColumn()).withArg(Long.valueOf(uid)).build();
        return selectFirstPlanDefinition(query);
    }

    public final j<List<PlanDefinition>> getPlanDefinitions(WorkoutFilter workoutFilter, Integer limit) {
        String query = buildQuery(workoutFilter, limit, PlanQuery.ResultType.PLAN_DEFINITION);
        j<Cursor> cursor = new RawDatabaseOperation(query).execute();
        CursorMapper.Mapper mapper = (CursorMapper.Mapper) planDefinitionMapper;
        j planDefinitions = cursor.b((rx.b.g) new ClubMapper(mapper));
        return planDefinitions;
    }

    public final j<Integer> getCount2(WorkoutFilter workoutFilter, Integer limit) {
        String query = buildQuery(workoutFilter, limit, PlanQuery.ResultType.COUNT);
        // The count cursor is not closed here, unlike in MaxOrderMapper and IdListMapper.
        j count = new RawDatabaseOperation(query).execute().b((rx.b.g) new CountMapper());
        return count;
    }

    private final String buildQuery(WorkoutFilter workoutFilter, Integer limit, PlanQuery.ResultType type) {
        // Plans the user created are always included; platform and club plans join only when not
        // limited to own plans and the club feature is on.
        Set workoutTypes = ag.b(new PlanQuery.WorkoutType[]{PlanQuery.WorkoutType.CREATED_BY_USER});
        if (!workoutFilter.showOnlyCreatedByMe) {
            if (clubFeatures.isPlatformPlansEnabled()) {
                workoutTypes.add(PlanQuery.WorkoutType.PLATFORM);
            }
            if (clubFeatures.isClubPlansEnabled()) {
                workoutTypes.add(PlanQuery.WorkoutType.CLUB);
            }
        }

        // Goal, difficulty and limit stay unset when null, leaving PlanQuery's defaults in place.
        PlanQuery planQuery = new PlanQuery(type).setSearchQuery(workoutFilter.searchQuery).setEquipmentNames(workoutFilter.excludedEquipmentNames).setWorkoutTypes(workoutTypes);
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

    public final j<List<PlanDefinition>> getPlanDefinitionsWithActivities(SqlQueryBuilder.BuiltQuery builtQuery) {
        j<List<PlanDefinition>> selectPlanDefinitions = select(builtQuery);
        // Each selected plan list is expanded through PlanDefinitionLoader, which uses the
        // activity repository.
        j planDefinitions = selectPlanDefinitions.a((rx.b.g) new PlanDefinitionLoader(activityRepository));
        return planDefinitions;
    }

    private final j<PlanDefinition> selectFirstPlanDefinition(SqlQueryBuilder.BuiltQuery builtQuery) {
        rx.b.g getFirst = (rx.b.g) FirstPlanDefinitionMapper.INSTANCE;
        j firstPlanDefinition = select(builtQuery).b(getFirst);
        return firstPlanDefinition;
    }

    static final class FirstPlanDefinitionMapper<T, R> implements rx.b.g {
        public static final FirstPlanDefinitionMapper INSTANCE = new FirstPlanDefinitionMapper();

        @Override
        public final Object call(Object obj) {
            List list = (List) obj;
            // An empty result maps to null, so subscribers of findFirstById and findFirstByUid
            // must handle a null plan.
            return list.isEmpty() ? null : (PlanDefinition) list.get(0);
        }
    }

    public final j<Integer> getNextPlanDefinitionOrder() {
        // Only custom, non-deleted plans with no club id are considered when picking the next
        // order.
        SqlQueryBuilder.BuiltQuery query = new SqlQueryBuilder().select(PlanDefinitionTable.getOrderColumn()).from(new String[]{PlanDefinitionTable.getTableName()}).whereColumn(PlanDefinitionTable.getIsCustomColumn()).withArg(Integer.valueOf(1)).andColumn(PlanDefinitionTable.getClubIdColumn()).isNull().andColumn(PlanDefinitionTable.getDeletedColumn()).withArg(Integer.valueOf(0)).build();
        j nextOrder = new SelectDatabaseOperation(query).execute().b((rx.b.g) new MaxOrderMapper());
        return nextOrder;
    }

    public final j<List<PlanDefinition>> select(SqlQueryBuilder.BuiltQuery builtQuery) {
        j<Cursor> cursor = new SelectDatabaseOperation(builtQuery).execute();
        CursorMapper.Mapper mapper = (CursorMapper.Mapper) planDefinitionMapper;
        j planDefinitions = cursor.b((rx.b.g) new ClubMapper(mapper));
        return planDefinitions;
    }

    public final class MaxOrderMapper implements rx.b.g {

        @Override
        public final Object call(Object obj) {
            Cursor cursor = (Cursor) obj;

            int order = 1;
            if (cursor.moveToFirst()) {
                // The column is read under the name max(order column), so the select must produce
                // exactly that label.
                String format = String.format("max(%s)", Arrays.copyOf(new Object[]{PlanDefinitionTable.getOrderColumn()}, 1));
                // The next order is one above the highest existing; with no rows it stays 1.
                order = 1 + CursorReader.getInt(cursor, format);
            }

            cursor.close();

            return order;
        }
    }

    final class CountMapper<T, R> implements rx.b.g {

        @Override
        public final Object call(Object obj) {

            Cursor cursor = (Cursor) obj;
            // Reads a column labelled count; an empty cursor gives 0.
            return Integer.valueOf(cursor.moveToFirst() ? CursorReader.getInt(cursor, "count") : 0);
        }

        CountMapper() {
        }
    }

    public static final class IdListMapper<T, R> implements rx.b.g {
        public static final IdListMapper INSTANCE = new IdListMapper();

        @Override
        public final Object call(Object obj) {

            Cursor cursor = (Cursor) obj;
            java.util.ArrayList arrayList = new java.util.ArrayList();
            while (cursor.moveToNext()) {
                // Day ids are collected in cursor order, duplicates included.
                arrayList.add(Integer.valueOf(CursorReader.getInt(cursor, ActInstTable.getDayIdColumn())));
            }
            cursor.close();
            return arrayList;
        }

        IdListMapper() {
        }
    }
}
