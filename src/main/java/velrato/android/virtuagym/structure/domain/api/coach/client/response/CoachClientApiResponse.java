/*
 * Response model for the coach-client list: the generated mapper fills clients from the JSON
 * "result" key, and getResults hands that same list to code written against BaseApiResponse.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel.CoachClientJsonModel;

import java.util.List;

@JsonObject
public class CoachClientApiResponse extends BaseApiResponse<CoachClientJsonModel> {

    @JsonField
    public List<CoachClientJsonModel> clients;

    /**
     * Returns the parsed list itself, which is null when "result" was absent or not an array.
     */
    @Override
    public final List<CoachClientJsonModel> getResults() {
        return clients;
    }
}
