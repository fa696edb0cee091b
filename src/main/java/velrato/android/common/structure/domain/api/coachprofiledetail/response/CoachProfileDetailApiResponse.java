/*
 * Response body for one coach profile: the mapper stores the "result" object in profile, and
 * getResults wraps it as a one-item list so that list-based consumers of BaseApiResponse can take
 * it as their first item.
 */
package velrato.android.common.structure.domain.api.coachprofiledetail.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.coachprofile.jsonmodel.CoachProfileJsonModel;

import java.util.Collections;
import java.util.List;

@JsonObject
public class CoachProfileDetailApiResponse extends BaseApiResponse<CoachProfileJsonModel> {
    @JsonField
    public CoachProfileJsonModel profile;

    @Override
    public final List<CoachProfileJsonModel> getResults() {
        // Empty when "result" was absent (no profile yet), so the caller's first item is null.
        return profile == null ? Collections.<CoachProfileJsonModel>emptyList() : Collections.singletonList(profile);
    }
}
