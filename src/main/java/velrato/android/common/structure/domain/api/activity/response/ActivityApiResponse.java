/*
 * Holds the list of activities from an API response and returns it from getResults, which
 * overrides the BaseApiResponse accessor.
 */
package velrato.android.common.structure.domain.api.activity.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public final class ActivityApiResponse extends BaseApiResponse<ActivityJsonModel> {

    @JsonField
    List<ActivityJsonModel> results = new ArrayList<>();

    public final void setResults(List<ActivityJsonModel> list) {
        this.results = list;
    }

    @Override
    public final List<ActivityJsonModel> getResults() {
        return this.results;
    }
}
