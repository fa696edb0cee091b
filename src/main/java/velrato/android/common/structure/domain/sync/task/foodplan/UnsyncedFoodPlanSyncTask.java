/*
 * Uploads the food plans that exist only locally or were changed locally. call queries every row
 * whose id is null or whose dirty flag equals 1, oldest edit first, and UnsyncedFoodPlanMapper
 * posts each of those plans. PlanIdExtractor reads the server's plan_id from each response and
 * runs a SessionDeactivator with the plan and that id. The per-plan Singles are joined with
 * RxUtils.zip; the joined result goes to a timed subscriber and errors go to a SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.task.foodplan;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.foodplan.body.FoodPlanBody;
import velrato.android.common.structure.domain.api.foodplan.request.FoodPlanPostRequest;
import velrato.android.common.structure.domain.api.foodplan.service.FoodPlanResultWrapper;
import velrato.android.common.structure.domain.db.repository.FoodPlanQueries;
import velrato.android.common.structure.domain.db.repository.FoodPlanRepository;
import velrato.android.common.structure.domain.db.repository.FoodPlanTable;
import velrato.android.common.structure.domain.db.repository.operation.SessionDeactivator;
import velrato.android.common.structure.domain.model.food.FoodPlan;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

public final class UnsyncedFoodPlanSyncTask implements Single.OnSubscribe<Number> {

    public FoodPlanRepository foodPlanRepository;
    public FoodPlanQueries foodPlanDataMapper;
    /**
     * The mapper uses this to send one FoodPlanPostRequest for each queried plan.
     */
    public FoodPlanResultWrapper foodPlanRequester;

    @Override
    public final void call(SingleSubscriber<? super Number> singleSubscriber) {
        final TimedSubscriber<Number> timedSubscriber = new TimedSubscriber<>(singleSubscriber, "unsynced food plans synced");
        final SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

        // The query selects all columns from the plan table WHERE the id column IS NULL OR the
        // dirty column equals 1, ORDER BY the edit timestamp column, so rows without an id and
        // rows flagged dirty are both picked up.
        foodPlanRepository.queryFoodPlans(new QueryBuilder().selectAll().append("FROM", new String[]{FoodPlanTable.getTableName()}).append("WHERE", FoodPlanTable.getIdColumn())
                .isNull().append("OR", FoodPlanTable.getDirtyColumn()).equalTo((Object) 1).append("ORDER BY", new String[]{FoodPlanTable.getTimestampEditColumn()}).build())
                .flatMap(new UnsyncedFoodPlanMapper()).subscribe(timedSubscriber, errorHandler);
    }

    final class UnsyncedFoodPlanMapper implements Func1 {

        private UnsyncedFoodPlanMapper() {
        }

        @Override
        public final Object call(Object foodPlans) {
            // Builds one post Single per plan, in query order; when the query returns no rows this
            // list stays empty and is still handed to RxUtils.zip.
            List<Single<?>> iterator = new ArrayList<>();
            for (int i = 0; i < ((List) foodPlans).size(); i++) {
                    FoodPlan foodPlan = ((List<FoodPlan>) foodPlans).get(i);
                    // Each post is chained to a PlanIdExtractor built with the same plan, so the
                    // id read from a response is always paired with the plan that was sent.
                    iterator.add(foodPlanRequester.execute(new FoodPlanPostRequest(new FoodPlanBody(foodPlan))).flatMap(new PlanIdExtractor(foodPlan)));
            }

            return RxUtils.zip((List) iterator);
        }

        /**
         * Keeps the plan it was created for, so the response handled in call can be matched to
         * that plan.
         */
        final class PlanIdExtractor implements Func1 {
            private FoodPlan foodPlan;

            @Override
            public final Object call(Object response) {
                // parsePlanId returns null when the body is not the expected JSON, and that null
                // is passed to SessionDeactivator as it is.
                Long postedFoodPlanId = parsePlanId((ServerTimeApiResponse) response);
                return new SessionDeactivator(foodPlan, postedFoodPlanId).execute();
            }

            public PlanIdExtractor(FoodPlan foodPlan) {
                this.foodPlan = foodPlan;
            }

            private Long parsePlanId(ServerTimeApiResponse response) {
                try {
                    String responseString = response.body;
                    // The status code and raw body are logged before parsing, so they show in the
                    // log even when parsing fails.
                    Logger.log(String.valueOf(response.statusCode));
                    Logger.log(responseString);
                    // Expects a body such as {"result":{"plan_id":42}}, which yields 42. A body
                    // that is not JSON, or one with no result object or no plan_id key, throws
                    // JSONException.
                    return Long.valueOf(new JSONObject(responseString).getJSONObject("result").getLong("plan_id"));
                } catch (JSONException e) {
                    Logger.log(e);
                    return null;
                }
            }
        }
    }
}
