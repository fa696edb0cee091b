package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.virtuagym.structure.domain.api.schedule.request2.ScheduleNotificationParams;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST that Books the member into a class event of the user's primary club
 * ("club/{club}/events/{guid}/join"); the body is the notification params with the member id.
 */
public final class JoinEventRequest extends PostJsonRequest {
    private final String eventGuid;
    private final long memberId;
    private final ScheduleNotificationParams params;

    public JoinEventRequest(String eventGuid, long memberId, ScheduleNotificationParams params) {
        this.eventGuid = eventGuid;
        this.memberId = memberId;
        this.params = params;
    }

    @Override
    public final String getPath() {
        long clubId = VelratoAppBase.prefs.getPrimaryClub();
        return String.format(Locale.ENGLISH, "club/%d/events/%s/join", clubId, eventGuid);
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
