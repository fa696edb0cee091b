/*
 * Response for a member's permissions, carrying a single permissions model under "result".
 * getResults wraps it as a list for code that expects a list of results.
 */
package velrato.android.common.structure.domain.api.memberpermissions.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.memberpermissions.jsonmodel.MemberPermissionsJsonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * API response for the permissions of a member
 */
@JsonObject
public class MemberPermissionsApiResponse extends BaseApiResponse<MemberPermissionsJsonModel> {

    @JsonField(name = "result") public MemberPermissionsJsonModel result;

    @Override
    public final List<MemberPermissionsJsonModel> getResults() {
        // A missing result gives an empty list, and a present one gives a list of exactly one
        // model.
        List<MemberPermissionsJsonModel> result = new ArrayList<>();
        if (this.result != null) {
            result.add(this.result);
        }
        return result;
    }
}
