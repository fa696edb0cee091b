/*
 * Response body for the current user, which holds a single UserJsonModel under the "result" key.
 */
package velrato.android.common.structure.domain.api.user.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserJsonModel;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class UserCurrentApiResponse extends BaseApiResponse<UserJsonModel> {

    @Override
    public final List<UserJsonModel> getResults() {
        List<UserJsonModel> results = new ArrayList<>();
        if (user != null) {
            results.add(user);
        }
        return results;
    }

    @JsonField(name = "result")
    public UserJsonModel user;

}
