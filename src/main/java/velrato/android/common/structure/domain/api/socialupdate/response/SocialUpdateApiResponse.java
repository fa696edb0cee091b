/*
 * Holds the list of social updates read from a response's "result" array, on top of the fields of
 * BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.socialupdate.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

import java.util.List;

@JsonObject
public class SocialUpdateApiResponse extends BaseApiResponse<SocialUpdateJsonModel> {
    @JsonField
    public List<SocialUpdateJsonModel> results;

    /**
     * Returns the list itself, which is null when the response had no "result" array.
     */
    @Override
    public final List<SocialUpdateJsonModel> getResults() {
        return results;
    }
}
