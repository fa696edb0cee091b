/*
 * Event-detail response body holding one event from "result". getResults adapts that single event
 * to the list form that BaseApiResponse requires.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class ScheduleEventDetailApiResponse extends BaseApiResponse<ScheduleEventJsonModel> {

    @JsonField(name = "result")
    public ScheduleEventJsonModel event;

    @Override
    public final List<ScheduleEventJsonModel> getResults() {
        // A new list is built on each call: it holds one element when an event was parsed and is
        // empty otherwise, so callers never get null here.
        List<ScheduleEventJsonModel> eventList = new ArrayList<>();
        if (event != null) {
            eventList.add(event);
        }
        return eventList;
    }

}
