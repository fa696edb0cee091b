/*
 * Holds a plan instance sync reply: the list of plan instance models read from the JSON key
 * "result", returned by getResults for the base response type.
 */
package velrato.android.common.structure.domain.api.planinstance.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.planinstance.jsonmodel.PlanInstanceJsonModel;

import java.util.List;

@JsonObject
public class PlanInstanceApiResponse extends BaseApiResponse<PlanInstanceJsonModel> {

    /**
     * No name is given in the annotation, yet its mapper reads and writes the key "result"; it is
     * null when the key is missing or not an array.
     */
    @JsonField
    public List<PlanInstanceJsonModel> results;

    @Override
    public final List<PlanInstanceJsonModel> getResults() {
        return results;
    }

}
