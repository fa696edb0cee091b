/*
 * Holds a plan definition API reply: the list of plan definitions carried under the JSON key
 * "result", returned through getResults for the base response type.
 */
package velrato.android.common.structure.domain.api.plandefinition.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;

import java.util.List;

@JsonObject
public class PlanDefinitionApiResponse extends BaseApiResponse<PlanDefinitionJsonModel> {

    /**
     * The Java name differs from the JSON key; it is null when the key is absent or its value is
     * not an array.
     */
    @JsonField(name = "result")
    public List<PlanDefinitionJsonModel> results;

    @Override
    public final List<PlanDefinitionJsonModel> getResults() {
        return results;
    }

}
