/*
 * Food plan replies go through ResponseParser, and this class only supplies FoodPlanApiResponse as
 * the class to read them into.
 */
package velrato.android.common.structure.domain.api.foodplan.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.foodplan.jsonmodel.FoodPlanJsonModel;

/**
 * FoodPlan server response converter.
 */
public final class FoodPlanResponseConverter extends ResponseParser<FoodPlanApiResponse, FoodPlanJsonModel> {
    @Override
    public final Class<FoodPlanApiResponse> getResponseClass() {
        return FoodPlanApiResponse.class;
    }
}
