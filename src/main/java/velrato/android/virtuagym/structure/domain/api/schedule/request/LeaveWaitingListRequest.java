package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.virtuagym.structure.domain.api.schedule.request2.ScheduleNotificationParams;

/**
 * POST that Takes the member off the waiting list of a class event of the user's primary club
 * ("club/{club}/events/{guid}/waitinglist/leave"); the body is the notification params with the member id.
 */
public final class LeaveWaitingListRequest extends EventActionRequest {

    public LeaveWaitingListRequest(String eventGuid, long memberId, ScheduleNotificationParams params) {
        super(eventGuid, memberId, params, "waitinglist/leave");
    }
}
