/*
 * Response body for club app settings, whose JSON "result" array is stored in results and exposed
 * through the base type's getResults.
 */
package velrato.android.common.structure.domain.api.clubsettings.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel;

import java.util.List;

@JsonObject
public class ClubAppSettingsApiResponse extends BaseApiResponse<ClubAppSettingsJsonModel> {

    @JsonField(name = "result")
    public List<ClubAppSettingsJsonModel> results;

    /**
     * Returns the list as stored, so it is null when the JSON had no "result" array.
     */
    @Override
    public final List<ClubAppSettingsJsonModel> getResults() {
        return results;
    }
}
