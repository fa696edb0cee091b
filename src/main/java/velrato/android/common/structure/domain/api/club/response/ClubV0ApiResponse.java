/*
 * Response model for V0 club data: a list of club models that its mapper fills from the JSON key
 * "result", on top of the generic base response.
 */
package velrato.android.common.structure.domain.api.club.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;

import java.util.List;

@JsonObject
public class ClubV0ApiResponse extends BaseApiResponse<ClubV0JsonModel> {
    @JsonField
    public List<ClubV0JsonModel> results;

    @Override
    public final List<ClubV0JsonModel> getResults() {
        // Returns the field itself, which is null when "result" was missing or not an array.
        return results;
    }
}
