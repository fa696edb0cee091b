/*
 * API response whose "result" JSON array is held as FoodDefinitionJsonModel items and returned
 * through the inherited getResults.
 */
package velrato.android.common.structure.domain.api.fooddefinition.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel;

import java.util.List;

@JsonObject
public class FoodDefinitionApiResponse extends BaseApiResponse<FoodDefinitionJsonModel> {

    @JsonField(name = "result")
    public List<FoodDefinitionJsonModel> mResults;

    @Override
    public final List<FoodDefinitionJsonModel> getResults() {
        // Returned as stored, so it is null when the JSON had no "result" array.
        return mResults;
    }
}
