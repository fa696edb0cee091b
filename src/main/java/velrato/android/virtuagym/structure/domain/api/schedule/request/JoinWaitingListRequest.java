/*
 * Fixes the action to "waitinglist/join". The base class puts the slash into the path as it is,
 * which adds two segments after the event guid.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.request;

import velrato.android.virtuagym.structure.domain.api.schedule.request2.ScheduleNotificationParams;

/**
 * POST that Puts the member on the waiting list of a class event of the given (current) club
 * ("club/{club}/events/{guid}/waitinglist/join"); the body is the notification params.
 */
public final class JoinWaitingListRequest extends EventActionRequest {

    public JoinWaitingListRequest(String eventGuid, long clubId, ScheduleNotificationParams params) {
        super(eventGuid, clubId, params, "waitinglist/join");
    }
}
