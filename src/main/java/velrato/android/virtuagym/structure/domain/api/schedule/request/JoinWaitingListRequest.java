package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.virtuagym.structure.domain.api.schedule.request2.ScheduleNotificationParams;

/**
 * POST that Puts the member on the waiting list of a class event of the user's primary club
 * ("club/{club}/events/{guid}/waitinglist/join"); the body is the notification params with the member id.
 */
public final class JoinWaitingListRequest extends EventActionRequest {

    public JoinWaitingListRequest(String eventGuid, long memberId, ScheduleNotificationParams params) {
        super(eventGuid, memberId, params, "waitinglist/join");
    }
}
