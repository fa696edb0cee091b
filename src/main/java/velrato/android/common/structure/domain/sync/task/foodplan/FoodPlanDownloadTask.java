/*
 * Downloads the food plans from the server and stores them locally as one step of the food plan
 * sync. call gets the plans through downloadFoodPlans and hands the parsed list to a SessionStore.
 * The stored result goes to a timed subscriber tagged with the food plan sync type, and errors go
 * to a SyncErrorHandler; both wrap the same subscriber that was passed into call.
 */
package velrato.android.common.structure.domain.sync.task.foodplan;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.foodplan.request.FoodPlanSyncRequest;
import velrato.android.common.structure.domain.api.foodplan.service.FoodPlanResultWrapper;
import velrato.android.common.structure.domain.db.repository.FoodPlanQueries;
import velrato.android.common.structure.domain.db.repository.operation.SessionStore;
import velrato.android.common.structure.domain.model.food.FoodPlan;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import java.util.List;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

public class FoodPlanDownloadTask implements Single.OnSubscribe<Long> {

    public FoodPlanQueries foodPlanRepository;
    /**
     * Supplies everything downloadFoodPlans needs: the way to execute the request, the response
     * parser and the JSON model to map into.
     */
    public FoodPlanResultWrapper foodPlanRequester;

    @Override
    public void call(SingleSubscriber<? super Long> singleSubscriber) {
        TimedSubscriber timedSubscriber = createSubscriber(singleSubscriber);
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
        downloadFoodPlans()
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object foodPlans) {
                        // The whole downloaded list goes to one SessionStore, and the Single its
                        // execute returns takes the list's place as the value that reaches the
                        // timed subscriber.
                        return new SessionStore((List) foodPlans).execute();
                    }
                }).subscribe(timedSubscriber, errorHandler);
    }

    @NonNull
    protected String getSyncTaskName() {
        return "food plans downloaded : sync task finished";
    }

    /**
     * There are three stages: the sync request yields the raw response, ParseResponseFunc parses
     * it with the requester's parser, and JsonListMapper maps the result into FoodPlan objects
     * with the requester's model. Nothing is sent until the returned Single is subscribed.
     */
    protected Single<List<FoodPlan>> downloadFoodPlans() {
        return foodPlanRequester.execute(new FoodPlanSyncRequest())
                .map(new ParseResponseFunc(foodPlanRequester.response))
                .map(new JsonListMapper(foodPlanRequester.model));
    }

    /**
     * Protected, like getSyncTaskName, so a subclass can change the subscriber or its label; the
     * label is passed to the timed subscriber as its task name.
     */
    @NonNull
    protected TimedSubscriber createSubscriber(SingleSubscriber<? super Long> singleSubscriber) {
        return new SyncTypeTimedSubscriber(singleSubscriber, getSyncTaskName(), SyncManager.SyncType.FOOD_PLAN);
    }
}
