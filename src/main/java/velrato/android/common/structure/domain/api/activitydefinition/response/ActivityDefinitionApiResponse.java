/*
 * Response for activity-definition calls: a BaseApiResponse whose items are
 * ActivityDefinitionJsonModel, kept in the public results field that the mapper fills from the
 * "result" key.
 */
package velrato.android.common.structure.domain.api.activitydefinition.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public final class ActivityDefinitionApiResponse extends BaseApiResponse<ActivityDefinitionJsonModel> {
    /**
     * Starts as an empty list, but the mapper may replace it with null when "result" is not an
     * array.
     */
    @JsonField public List<ActivityDefinitionJsonModel> results = new ArrayList<>();

    @Override
    public final List<ActivityDefinitionJsonModel> getResults() {
        return this.results;
    }

    public final void setResults(List<ActivityDefinitionJsonModel> list) {
        this.results = list;
    }
}
