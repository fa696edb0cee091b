/*
 * Event join request: fixes the action segment to "join", so the base class posts the given params
 * to the event's join path.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.virtuagym.structure.domain.api.schedule.request2.ScheduleNotificationParams;

/**
 * POST that Books the member into a class event of the given (current) club
 * ("club/{club}/events/{guid}/join"); the body is the notification params.
 */
public final class JoinEventRequest extends EventActionRequest {

    public JoinEventRequest(String eventGuid, long clubId, ScheduleNotificationParams params) {
        super(eventGuid, clubId, params, "join");
    }
}
