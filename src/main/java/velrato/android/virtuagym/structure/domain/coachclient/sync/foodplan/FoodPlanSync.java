/*
 * Downloads the food plans of one coach client and records the sync under the food plan type for
 * that client's local member id. FoodPlanDownloadSync assigns coachClient and
 * requester.coachClient to the same member before subscribing. The download sends a request built
 * from the requester's client, parses the response with the requester's foodPlan, and maps it with
 * the requester's member.
 */
package velrato.android.virtuagym.structure.domain.coachclient.sync.foodplan;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.model.food.FoodPlan;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.foodplan.FoodPlanDownloadTask;
import velrato.android.virtuagym.structure.domain.api.coach.client.interactor.CoachClientFoodPlanData;
import velrato.android.virtuagym.structure.domain.api.coach.client.request.CoachClientFoodPlanRequest;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.SyncHelper;
import velrato.android.virtuagym.structure.domain.sync.cache.timed.TimestampedCacheSync;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

public final class FoodPlanSync extends FoodPlanDownloadTask {

    /**
     * Set by FoodPlanDownloadSync before each run; the task name and the sync record read it.
     */
    public Member coachClient;

    /**
     * Its coachClient drives the request, so it must match the field above.
     */
    public CoachClientFoodPlanData requester;

    /**
     * The request uses requester.coachClient, not this class's coachClient, so both must point at
     * the same member.
     */
    @Override
    public final Single<List<FoodPlan>> downloadFoodPlans() {
        // Parse the API response, then map the JSON models to food plans.
        return requester.executeApiRequest(new CoachClientFoodPlanRequest(requester.coachClient))
                .map(new ParseResponseFunc(requester.foodPlan))
                .map(new JsonListMapper(requester.member));
    }

    @Override
    public final String getSyncTaskName() {
        // longValue unboxes the member id; FoodPlanDownloadSync only runs this task for clients
        // whose hasMemberId returned true.
        return "Food plans downloaded for user " + coachClient.getMemberId().longValue();
    }

    @Override
    public final TimedSubscriber<Object> createSubscriber(SingleSubscriber<? super Long> singleSubscriber) {
        // The raw cast lets the shared TimestampedCacheSync be returned where a TimedSubscriber of
        // Object is declared.
        return (TimedSubscriber) new TimestampedCacheSync(singleSubscriber, getSyncTaskName(), coachClient.getLocalMemberId(), SyncHelper.SyncType.FOOD_PLAN);
    }
}
