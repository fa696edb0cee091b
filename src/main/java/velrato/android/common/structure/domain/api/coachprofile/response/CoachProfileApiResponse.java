/*
 * Response body for a list of coach profiles; the JSON key "result" fills results, and getResults
 * hands that same list to the BaseApiResponse contract, or null when the key was absent or not an
 * array.
 */
package velrato.android.common.structure.domain.api.coachprofile.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.coachprofile.jsonmodel.CoachProfileJsonModel;

import java.util.List;

@JsonObject
public class CoachProfileApiResponse extends BaseApiResponse<CoachProfileJsonModel> {
    @JsonField(name = "result")
    public List<CoachProfileJsonModel> results;

    @Override
    public final List<CoachProfileJsonModel> getResults() {
        return this.results;
    }
}
