package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.virtuagym.structure.domain.api.schedule.request2.ScheduleNotificationParams;

/**
 * POST that Cancels the member's booking of a class event of the user's primary club
 * ("club/{club}/events/{guid}/leave"); the body is the notification params with the member id.
 */
public final class LeaveEventRequest extends EventActionRequest {

    public LeaveEventRequest(String eventGuid, long memberId, ScheduleNotificationParams params) {
        super(eventGuid, memberId, params, "leave");
    }
}
