package velrato.android.common.structure.domain.api.foodplan.service;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.api.foodplan.response.FoodPlanResponseConverter;
import velrato.android.common.structure.domain.model.food.FoodPlanMapper;

/**
 * Api executor for the food plan api, holding its response converter and mapper.
 */
public final class FoodPlanResultWrapper extends ApiExecutor {
    /**
     * Public fields are set from outside this class. They are null until assigned.
     */
    public FoodPlanResponseConverter response;
    public FoodPlanMapper model;
}
