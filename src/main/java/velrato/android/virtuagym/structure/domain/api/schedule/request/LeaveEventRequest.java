/*
 * Event leave request: fixes the action segment to "leave", so the base class posts the given
 * params to that event's leave path.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.virtuagym.structure.domain.api.schedule.request2.ScheduleNotificationParams;

/**
 * POST that Cancels the member's booking of a class event of the given (current) club
 * ("club/{club}/events/{guid}/leave"); the body is the notification params.
 */
public final class LeaveEventRequest extends EventActionRequest {

    public LeaveEventRequest(String eventGuid, long clubId, ScheduleNotificationParams params) {
        super(eventGuid, clubId, params, "leave");
    }
}
