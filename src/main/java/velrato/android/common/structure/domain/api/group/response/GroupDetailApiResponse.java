/*
 * Holds the response for one group under the result key and presents it through getResults as a
 * one-element list.
 */
package velrato.android.common.structure.domain.api.group.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

import java.util.Collections;
import java.util.List;

@JsonObject
public class GroupDetailApiResponse extends BaseApiResponse<GroupJsonModel> {

    @JsonField(name = "result")
    public GroupJsonModel group;

    @Override
    public List<GroupJsonModel> getResults() {
        // Collections.singletonList accepts null, so a missing group gives an immutable list of
        // size 1 that holds null, not an empty list.
        return Collections.singletonList(group);
    }
}
