package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.virtuagym.structure.domain.api.schedule.request2.ScheduleNotificationParams;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST of a member's action on a class event of the user's primary club
 * ("club/{club}/events/{guid}/{action}"); the body is the notification params with the member id.
 */
public abstract class EventActionRequest extends PostJsonRequest {
    private final String eventGuid;
    private final long memberId;
    private final ScheduleNotificationParams params;
    private final String action;

    protected EventActionRequest(String eventGuid, long memberId, ScheduleNotificationParams params, String action) {
        this.eventGuid = eventGuid;
        this.memberId = memberId;
        this.params = params;
        this.action = action;
    }

    @Override
    public final String getPath() {
        long clubId = VelratoAppBase.prefs.getPrimaryClub();
        return String.format(Locale.ENGLISH, "club/%d/events/%s/%s", clubId, eventGuid, action);
    }

    @Override
    public final JSONObject getJsonBody() {
        try {
            params.put("member_id", memberId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }
}
