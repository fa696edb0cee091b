/*
 * Connects ResponseParser to ScheduleApiResponse, with ScheduleJsonModel as the item type.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

public final class ScheduleResponseSpec extends ResponseParser<ScheduleApiResponse, ScheduleJsonModel> {

    @Override
    public final Class<ScheduleApiResponse> getResponseClass() {
        return ScheduleApiResponse.class;
    }
}
