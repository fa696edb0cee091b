/*
 * Ties ResponseParser to the activity response type: getResponseClass returns
 * ActivityApiResponse.class, paired with ActivityJsonModel as the element type.
 */
package velrato.android.common.structure.domain.api.activity.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;

public final class ActivityApiResponseClassProvider extends ResponseParser<ActivityApiResponse, ActivityJsonModel> {
    @Override
    public final Class<ActivityApiResponse> getResponseClass() {
        return ActivityApiResponse.class;
    }
}
