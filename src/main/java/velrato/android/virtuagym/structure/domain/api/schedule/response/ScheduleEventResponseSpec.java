/*
 * Connects ResponseParser to the event-list response, with ScheduleEventJsonModel as the item
 * type.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;

public final class ScheduleEventResponseSpec extends ResponseParser<ScheduleEventApiResponse, ScheduleEventJsonModel> {

    @Override
    public final Class<ScheduleEventApiResponse> getResponseClass() {
        return ScheduleEventApiResponse.class;
    }
}
