/*
 * Wraps a FoodPlanBody that the caller has already built as the JSON body of a PutJsonRequest on
 * "food/plan". The same body object is returned unchanged on every call.
 */
package velrato.android.common.structure.domain.api.foodplan.request;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.foodplan.body.FoodPlanBody;

import org.json.JSONObject;

/**
 * Request that sends a food plan to the food plan api.
 */
public final class FoodPlanPostRequest extends PutJsonRequest {
    private FoodPlanBody mBody;

    public FoodPlanPostRequest(FoodPlanBody body) {
        this.mBody = body;
    }

    @Override
    public final JSONObject getJsonBody() {
        return mBody;
    }

    @Override
    public final String getPath() {
        return "food/plan";
    }
}
