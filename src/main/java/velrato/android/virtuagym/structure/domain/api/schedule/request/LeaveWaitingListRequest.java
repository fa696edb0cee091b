/*
 * Fixes the action to "waitinglist/leave". The base class puts the slash into the path as it is,
 * which gives two segments after the event guid.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.virtuagym.structure.domain.api.schedule.request2.ScheduleNotificationParams;

/**
 * POST that Takes the member off the waiting list of a class event of the given (current) club
 * ("club/{club}/events/{guid}/waitinglist/leave"); the body is the notification params.
 */
public final class LeaveWaitingListRequest extends EventActionRequest {

    public LeaveWaitingListRequest(String eventGuid, long clubId, ScheduleNotificationParams params) {
        super(eventGuid, clubId, params, "waitinglist/leave");
    }
}
