/*
 * Response body that lists compact users, read from and written to the "result" JSON key.
 */
package velrato.android.common.structure.domain.api.usercompact.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.usercompact.jsonmodel.UserCompactJsonModel;

import java.util.List;

@JsonObject
public class UserCompactApiResponse extends BaseApiResponse<UserCompactJsonModel> {

    @Override
    public final List<UserCompactJsonModel> getResults() {
        return users;
    }

    @JsonField(name = "result")
    public List<UserCompactJsonModel> users;
}
