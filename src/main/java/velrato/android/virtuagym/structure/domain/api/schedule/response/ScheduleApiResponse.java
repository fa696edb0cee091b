/*
 * Schedule response body: the JSON "result" array is bound to items, and getResults exposes it to
 * the BaseApiResponse contract.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

import java.util.List;

@JsonObject
public class ScheduleApiResponse extends BaseApiResponse<ScheduleJsonModel> {
    @JsonField (name = "result")
    public List<ScheduleJsonModel> items;

    @Override
    public final List<ScheduleJsonModel> getResults() {
        // Returns the field itself, so the result is null when "result" was missing or was not an
        // array.
        return items;
    }
}
