package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.virtuagym.structure.domain.api.schedule.request2.ScheduleNotificationParams;

import java.util.Locale;

import org.json.JSONObject;

/**
 * POST of the user's action on a class event of the given club (its callers hand the current club,
 * ProfileHelper.getCurrentClubId): "club/{club}/events/{guid}/{action}"; the body is the notification
 * params.
 */
public abstract class EventActionRequest extends PostJsonRequest {
    private final String eventGuid;
    private final long clubId;
    private final ScheduleNotificationParams params;
    private final String action;

    protected EventActionRequest(String eventGuid, long clubId, ScheduleNotificationParams params, String action) {
        this.eventGuid = eventGuid;
        this.clubId = clubId;
        this.params = params;
        this.action = action;
    }

    @Override
    public final String getPath() {
        return String.format(Locale.ENGLISH, "club/%d/events/%s/%s", clubId, eventGuid, action);
    }

    @Override
    public final JSONObject getJsonBody() {
        return params;
    }
}
