/*
 * Response model for V1 club data: a list of club models that its mapper fills from the JSON key
 * "result", on top of the generic base response.
 */
package velrato.android.common.structure.domain.api.club.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;

import java.util.List;

@JsonObject
public class ClubV1ApiResponse extends BaseApiResponse<ClubV1JsonModel> {
    @JsonField
    public List<ClubV1JsonModel> results;

    @Override
    public final List<ClubV1JsonModel> getResults() {
        // Returns the field itself, which is null when "result" was absent or not an array.
        return results;
    }
}
