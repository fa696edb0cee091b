/*
 * Carries three public references, a food-plan response converter, a food-plan mapper and the
 * coached member, and adds no behaviour of its own to ApiExecutor.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.interactor;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.api.foodplan.response.FoodPlanResponseConverter;
import velrato.android.common.structure.domain.model.food.FoodPlanMapper;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

public final class CoachClientFoodPlanData extends ApiExecutor {

    public FoodPlanResponseConverter foodPlan;
    public Member coachClient;
    public FoodPlanMapper member;
}
