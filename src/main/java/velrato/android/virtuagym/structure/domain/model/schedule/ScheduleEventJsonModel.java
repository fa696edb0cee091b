/*
 * Holds one schedule event as received from the API, filled in and written out by
 * ScheduleEventJsonModel$$JsonObjectMapper. Several yes/no values are int flags that
 * ScheduleEventCombiner treats as true only when they equal 1, while others are booleans. Times
 * and durations are int seconds, which the combiner converts with Timestamp.fromSeconds.
 */
package velrato.android.virtuagym.structure.domain.model.schedule;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class ScheduleEventJsonModel {
    @JsonField int activityId;
    @JsonField int attendees;
    /**
     * This is the only boxed numeric field, so null, meaning absent or JSON null, stays distinct
     * from 0.
     */
    @JsonField Integer bookableBeforeDuration;
    /**
     * Each int time is read from and written to its snake_case key as a count of seconds.
     */
    @JsonField int bookableFromTimestamp;
    @JsonField boolean canJoinWaitingList;
    @JsonField int cancelBeforeDuration;
    @JsonField String cancelTimeMsg;
    @JsonField String classLocation;
    @JsonField public int deleted;
    @JsonField String description;
    @JsonField boolean enoughCredits;
    @JsonField int eventEnd;
    @JsonField String eventId;
    @JsonField int eventStart;
    @JsonField(name = "is_full") boolean isFull;
    @JsonField(name = "is_instructor_pic") boolean isInstructorPic;
    @JsonField public int hideFromClientView;
    @JsonField int hideParticipantsAmount;
    @JsonField String instructorName;
    @JsonField String instructorPic;
    @JsonField int joinable;
    @JsonField int joined;
    @JsonField int maxAttendees;
    @JsonField int onlyManagersBookMembers;
    @JsonField(name = "is_refundable") boolean isRefundable;
    @JsonField int scheduleId;
    @JsonField String secondInstructorName;
    @JsonField int serviceCost;
    @JsonField String serviceName;
    @JsonField(name = "is_too_late") boolean isTooLate;

    /**
     * The strings start as "" so that a key absent from the JSON leaves them non-null, which
     * ScheduleEvent.getInstructorNames depends on. An explicit JSON null still sets them to null.
     */
    public ScheduleEventJsonModel() {
        this.eventId = "";
        this.classLocation = "";
        this.description = "";
        this.instructorName = "";
        this.instructorPic = "";
        this.serviceName = "";
        this.cancelTimeMsg = "";
        this.secondInstructorName = "";
    }
}
