/*
 * Holds the list response whose result key is an array of groups, and exposes that list through
 * getResults.
 */
package velrato.android.common.structure.domain.api.group.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

import java.util.List;

@JsonObject
public class GroupApiResponse extends BaseApiResponse<GroupJsonModel> {

    @JsonField(name = "result")
    public List<GroupJsonModel> groups;

    @Override
    public List<GroupJsonModel> getResults() {
        return groups;
    }
}
