/*
 * Ties the shared ResponseParser to ActivityHeartRateApiResponse with ActivityHeartRateJsonModel
 * items, and supplies only the class object for the response type.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel.ActivityHeartRateJsonModel;

public final class ActivityHeartRateApiResponseMapper extends ResponseParser<ActivityHeartRateApiResponse, ActivityHeartRateJsonModel> {
    @Override
    public final Class<ActivityHeartRateApiResponse> getResponseClass() {
        // This class token selects which response type is produced.
        return ActivityHeartRateApiResponse.class;
    }
}
