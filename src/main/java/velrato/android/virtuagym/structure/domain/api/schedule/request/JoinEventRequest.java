package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.virtuagym.structure.domain.api.schedule.request2.ScheduleNotificationParams;

/**
 * POST that Books the member into a class event of the user's primary club
 * ("club/{club}/events/{guid}/join"); the body is the notification params with the member id.
 */
public final class JoinEventRequest extends EventActionRequest {

    public JoinEventRequest(String eventGuid, long memberId, ScheduleNotificationParams params) {
        super(eventGuid, memberId, params, "join");
    }
}
