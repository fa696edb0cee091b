/*
 * Connects ResponseParser to ScheduleEventDetailApiResponse as the response type and
 * ScheduleEventJsonModel as the item type.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;

public final class ScheduleEventDetailResponseSpec extends ResponseParser<ScheduleEventDetailApiResponse, ScheduleEventJsonModel> {

    @Override
    public final Class<ScheduleEventDetailApiResponse> getResponseClass() {
        return ScheduleEventDetailApiResponse.class;
    }
}
