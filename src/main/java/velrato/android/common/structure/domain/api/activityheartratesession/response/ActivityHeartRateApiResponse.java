/*
 * Holds the list of heart rate models from a response, on top of what BaseApiResponse carries, and
 * is filled by its JSON mapper.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel.ActivityHeartRateJsonModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonObject
public final class ActivityHeartRateApiResponse extends BaseApiResponse<ActivityHeartRateJsonModel> {
    @JsonField
    List<ActivityHeartRateJsonModel> results;

    public ActivityHeartRateApiResponse() {
        super();
        // Starts as an empty list, so getResults never returns null for a fresh instance.
        results = new ArrayList();
    }

    public final void setResults(List<ActivityHeartRateJsonModel> list) {
        // The Kotlin check throws when list is null, which keeps results non-null.
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        results = list;
    }

    @Override
    public final List<ActivityHeartRateJsonModel> getResults() {
        return results;
    }
}
