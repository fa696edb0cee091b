package velrato.android.common.structure.domain.db.repository;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.food.FoodPlan;
import velrato.android.common.structure.domain.model.food.FoodPlanMapper;

import java.util.List;

import rx.functions.Func1;

/**
 * Queries the food plan table and maps the result of the query to one or multiple food plan objects
 */
public final class FoodPlanRepository extends BaseDatabaseTable {

    public FoodPlanMapper dataSource;

    @Nullable
    public final rx.Single<FoodPlan> getLatestFoodPlan(Timestamp startDate) {
        // The start date is stored in whole seconds, so it is narrowed to int to match; the newest
        // created plan started on or before that date is picked.
        return queryFirstFoodPlan(new QueryBuilder().select().append("FROM", FoodPlanTable.getTableName())
                .append("WHERE", FoodPlanTable.getStartDateColumn()).isLessThanOrEqualTo(Integer.valueOf((int) startDate.getSeconds()))
                .orderBy(FoodPlanTable.getTimestampCreatedColumn() + " DESC").limit(1)
                .build());
    }

    /**
     * Same lookup as getLatestFoodPlan but limited to one user, since plans are keyed by id and
     * user id together.
     */
    @Nullable
    public final rx.Single<FoodPlan> getLatestFoodPlanById(Timestamp startDate, int userId) {
        return queryFirstFoodPlan(new QueryBuilder().select().append("FROM", FoodPlanTable.getTableName())
                .append("WHERE", FoodPlanTable.getStartDateColumn()).isLessThanOrEqualTo(Integer.valueOf((int) startDate.getSeconds()))
                .append("AND", FoodPlanTable.getUserIdColumn()).equalTo(userId)
                .orderBy(FoodPlanTable.getTimestampCreatedColumn() + " DESC").limit(1)
                .build());
    }

    /**
     * Ascending creation order with limit 1 picks the oldest plan, the opposite of the latest
     * lookups; only plans started after the date count.
     */
    @Nullable
    public final rx.Single<FoodPlan> getFirstFoodPlanById(Timestamp startDate, int userId) {
        return queryFirstFoodPlan(new QueryBuilder().select().append("FROM", FoodPlanTable.getTableName())
                .append("WHERE", FoodPlanTable.getStartDateColumn()).isGreaterThan(Integer.valueOf((int) startDate.getSeconds()))
                .append("AND", FoodPlanTable.getUserIdColumn()).equalTo(userId)
                .orderBy(FoodPlanTable.getTimestampCreatedColumn() + " ASC").limit(1)
                .build());
    }

    /**
     * Oldest created plan started after the date, across all users.
     */
    @Nullable
    public final rx.Single<FoodPlan> getFirstFoodPlan(Timestamp startDate) {
        return queryFirstFoodPlan(new QueryBuilder().select().append("FROM", FoodPlanTable.getTableName())
                .append("WHERE", FoodPlanTable.getStartDateColumn()).isGreaterThan(Integer.valueOf((int) startDate.getSeconds()))
                .orderBy(FoodPlanTable.getTimestampCreatedColumn() + " ASC").limit(1)
                .build());
    }

    /**
     * Rows are mapped to FoodPlan objects by the injected dataSource mapper, which must be set
     * before any query runs.
     */
    public final rx.Single<List<FoodPlan>> queryFoodPlans(QueryBuilder.BuiltQuery query) {
        return new SqlObjectQuery(query)
                .execute().map(new ClubMapper(this.dataSource));
    }

    private rx.Single<FoodPlan> queryFirstFoodPlan(QueryBuilder.BuiltQuery query) {
        return queryFoodPlans(query)
                .map(new Func1() {
                    @Override
                    public final Object call(Object object) {
                        List list = (List)object;
                        // An empty result yields null rather than an error, which is why the
                        // lookups above are marked Nullable.
                        return list.isEmpty()? null : (FoodPlan) list.get(0);
                    }
                });
    }
}
