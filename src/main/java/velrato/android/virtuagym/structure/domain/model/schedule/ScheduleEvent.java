/*
 * Holds one bookable class event for display, with nearly every value passed in once through a
 * single positional constructor. Many fields are public and mutable. Several are boxed Boolean or
 * Integer values that may be null, while others are primitives. Three helper methods derive
 * instructor data from the instructor name and picture fields. ScheduleEventCombiner is the
 * producer shown here, and it builds one instance per schedule event json model.
 */
package velrato.android.virtuagym.structure.domain.model.schedule;

import velrato.android.common.structure.data.metrics.Timestamp;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ScheduleEvent {
    public String cancelTimeMsg;
    public Timestamp cancelBeforeDuration;
    public String classLocation;
    public String description;
    public String eventId;
    public Timestamp eventEnd;
    public Timestamp eventStart;
    public Boolean isFull;
    private boolean isInstructorPic;
    public String instructorName;
    public String secondInstructorName;
    private String instructorPic;
    private Boolean deleted;
    private Boolean hideFromClientView;
    public Boolean enoughCredits;
    public Boolean canJoinWaitingList;
    public Boolean joinable;
    public boolean joined;
    public int attendees;
    public Integer maxAttendees;
    private Boolean onlyManagersBookMembers;
    public Boolean isRefundable;
    private int scheduleId;
    public String serviceName;
    public Integer serviceCost;
    public Boolean hidesParticipantAmount;
    public Integer bookableBeforeDuration;
    public Timestamp bookableFrom;
    public Boolean isTooLate;
    public String title;
    public String imageUrl;
    public String thumbnailUrl;
    public String subtitle;

    /**
     * The parameter order differs from the field order, and many neighbouring parameters share a
     * type. Swapping two String or Boolean arguments therefore still compiles and silently puts
     * data in the wrong field. ScheduleEventCombiner passes the activity name as title, the video
     * url as subtitle, the image url as imageUrl and the activity notes as thumbnailUrl.
     */
    public ScheduleEvent(String title, String subtitle, String imageUrl, String thumbnailUrl, String eventId, int attendees, Timestamp bookableFrom, Integer bookableBeforeDuration, String classLocation, String description, Boolean enoughCredits, Timestamp eventStart, Timestamp eventEnd, Boolean hidesParticipantAmount, String instructorName, String secondInstructorName, String instructorPic, Boolean isFull, boolean isInstructorPic, Integer maxAttendees, Boolean onlyManagersBookMembers, Integer serviceCost, String serviceName, Boolean isTooLate, boolean joined, Boolean canJoinWaitingList, Boolean joinable, Boolean deleted, Boolean hideFromClientView, Timestamp cancelBeforeDuration, String cancelTimeMsg, Boolean isRefundable, int scheduleId) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.eventId = eventId;
        this.attendees = attendees;
        this.bookableFrom = bookableFrom;
        this.bookableBeforeDuration = bookableBeforeDuration;
        this.classLocation = classLocation;
        this.description = description;
        this.enoughCredits = enoughCredits;
        this.eventStart = eventStart;
        this.eventEnd = eventEnd;
        this.hidesParticipantAmount = hidesParticipantAmount;
        this.instructorName = instructorName;
        this.secondInstructorName = secondInstructorName;
        this.instructorPic = instructorPic;
        this.isFull = isFull;
        this.isInstructorPic = isInstructorPic;
        this.maxAttendees = maxAttendees;
        this.onlyManagersBookMembers = onlyManagersBookMembers;
        this.serviceCost = serviceCost;
        this.serviceName = serviceName;
        this.isTooLate = isTooLate;
        this.joined = joined;
        this.canJoinWaitingList = canJoinWaitingList;
        this.joinable = joinable;
        this.deleted = deleted;
        this.hideFromClientView = hideFromClientView;
        this.cancelBeforeDuration = cancelBeforeDuration;
        this.cancelTimeMsg = cancelTimeMsg;
        this.isRefundable = isRefundable;
        this.scheduleId = scheduleId;
    }

    /**
     * Returns zero, one or two names, in the order first instructor and then second instructor,
     * and skips any name that is an empty string. For example, instructorName "Ann" with
     * secondInstructorName "" gives ["Ann"]. Both fields must be non-null, because length() is
     * called on each of them.
     */
    public final List<String> getInstructorNames() {
        List<String> names = new ArrayList<>();
        if (this.instructorName.length() > 0) {
            names.add(this.instructorName);
        }
        if (this.secondInstructorName.length() > 0) {
            names.add(this.secondInstructorName);
        }
        return names;
    }

    /**
     * Returns the text after the last '/'. For example, "img/staff/7.jpg" gives "7.jpg". A path
     * with no '/' comes back whole, and a path ending in '/' gives "". Kotlin's split always
     * returns at least one element, so last() does not fail on an empty string. Unlike
     * hasInstructorPic, this method does not check instructorPic for null.
     */
    public final String getInstructorPicFolder() {
        String path = this.instructorPic;
        // splits the picture path on '/'
        return CollectionsKt.last(StringsKt.split((CharSequence) path, new char[]{'/'}, false, 0));
    }

    /**
     * Needs both the flag and a non-null path. An empty path with the flag set still counts as
     * having a picture.
     */
    public final boolean hasInstructorPic() {
        return this.isInstructorPic && this.instructorPic != null;
    }
}
