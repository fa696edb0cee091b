/*
 * Wraps a single profile in the common response envelope and exposes it through getResults as a
 * one-element list.
 */
package velrato.android.common.structure.domain.api.userprofile.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.userprofile.jsonmodel.UserProfileJsonModel;

import java.util.Collections;
import java.util.List;

@JsonObject
public class UserProfileApiResponse extends BaseApiResponse<UserProfileJsonModel> {

    @JsonField(name = "result")
    public UserProfileJsonModel result;

    @Override
    public final List<UserProfileJsonModel> getResults() {
        // singletonList accepts null, so a missing result yields a list holding one null rather
        // than an empty list.
        return Collections.singletonList(result);
    }
}
