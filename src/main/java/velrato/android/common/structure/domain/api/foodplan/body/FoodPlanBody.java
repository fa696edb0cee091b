package velrato.android.common.structure.domain.api.foodplan.body;

import velrato.android.common.structure.domain.api.JsonParams;
import velrato.android.common.structure.domain.model.food.FoodPlan;

import org.json.JSONException;

/**
 * Creates the JSON body of a food plan.
 */
public final class FoodPlanBody extends JsonParams {
    /**
     * Each server key is filled from the FoodPlan field listed beside it, and the date-typed
     * fields are sent as epoch seconds.
     */
    public FoodPlanBody(FoodPlan foodPlan) {
        // Keys are written in order. If one put throws, the trace is printed and later keys are
        // left out, so the body can be partial.
        try {
            put("diet_id", foodPlan.diet.id);
            put("pref_weight", foodPlan.weight.value);
            put("calories", foodPlan.calories);
            put("protein", foodPlan.protein);
            put("fats", foodPlan.fat);
            put("carbs", foodPlan.carbs);
            put("daily_need", foodPlan.duration);
            // getTime() makes this constructor throw on a null Date, before any later key is
            // written.
            put("start_date", foodPlan.proteinShare.getTime());
            put("end_date", foodPlan.fatShare.getTime());
            put("workhours", foodPlan.breakfast);
            put("workdays", foodPlan.lunch);
            put("sleeptime", foodPlan.dinner);
            put("active_type", foodPlan.snack);
            put("work_type", foodPlan.water);
            put("timestamp_created", foodPlan.carbsShare.getTime());
            put("timestamp_edit", foodPlan.fiberShare.getTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
