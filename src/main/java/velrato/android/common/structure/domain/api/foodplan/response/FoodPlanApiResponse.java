/*
 * LoganSquare model of a food plan server reply. Its "result" array becomes a list of
 * FoodPlanJsonModel, and the other fields come from BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.foodplan.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.foodplan.jsonmodel.FoodPlanJsonModel;

import java.util.List;

/**
 * Mapper class for server response, using LoganSquare.
 */
@JsonObject
public class FoodPlanApiResponse extends BaseApiResponse<FoodPlanJsonModel> {
    @JsonField(name = "result")
    public List<FoodPlanJsonModel> results;

    @Override
    public final List<FoodPlanJsonModel> getResults() {
        // May be null when the reply has no array under "result".
        return results;
    }
}
