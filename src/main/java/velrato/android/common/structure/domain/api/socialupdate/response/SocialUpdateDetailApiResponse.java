/*
 * Holds the single social update read from a response's "result" object, on top of the fields of
 * BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.socialupdate.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;

import java.util.Collections;
import java.util.List;

@JsonObject
public class SocialUpdateDetailApiResponse extends BaseApiResponse<SocialUpdateJsonModel> {

    @JsonField
    public SocialUpdateJsonModel result;

    /**
     * Wraps result in an immutable one-element list, so the size is 1 even when result is null.
     */
    @Override
    public final List<SocialUpdateJsonModel> getResults() {
        return Collections.singletonList(result);
    }
}
