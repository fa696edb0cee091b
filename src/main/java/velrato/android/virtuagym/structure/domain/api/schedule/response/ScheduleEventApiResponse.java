/*
 * Event-list response body: the JSON "result" array becomes items, and getResults returns it for
 * code written against BaseApiResponse.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;

import java.util.List;

@JsonObject
public class ScheduleEventApiResponse extends BaseApiResponse<ScheduleEventJsonModel> {
    @JsonField(name = "result")
    public List<ScheduleEventJsonModel> items;

    @Override
    public final List<ScheduleEventJsonModel> getResults() {
        // Hands back the stored list itself, which is null when "result" was absent or was not an
        // array.
        return items;
    }

}
