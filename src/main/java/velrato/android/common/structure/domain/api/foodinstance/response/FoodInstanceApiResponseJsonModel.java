/*
 * API response that keeps its "result" JSON array as FoodInstanceJsonModel items and exposes it
 * through the inherited getResults.
 */
package velrato.android.common.structure.domain.api.foodinstance.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.foodinstance.jsonmodel.FoodInstanceJsonModel;

import java.util.List;

@JsonObject
public class FoodInstanceApiResponseJsonModel extends BaseApiResponse<FoodInstanceJsonModel> {

    @JsonField(name = "result")
    public List<FoodInstanceJsonModel> results;

    @Override
    public final List<FoodInstanceJsonModel> getResults() {
        // Null when the JSON lacked "result" or carried a non-array value there.
        return results;
    }
}
