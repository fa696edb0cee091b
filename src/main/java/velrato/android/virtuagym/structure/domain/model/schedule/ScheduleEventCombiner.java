/*
 * Acts as an Rx mapping function. It receives the activity definitions loaded for a batch and
 * builds one ScheduleEvent for each json model captured at construction. The output keeps the json
 * models' order and has the same length. It takes activity fields from the definition whose id
 * matches each model and copies the booking fields from the model itself. ScheduleEventMapper
 * creates it and applies it to the result of loadActivityDefinitions.
 */
package velrato.android.virtuagym.structure.domain.model.schedule;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

// Pairs each schedule event json model with its matching activity definition.
final class ScheduleEventCombiner<T, R> implements Func1<T, R> {
    /**
     * Kept as a raw list that is cast to ScheduleEventJsonModel elements inside call. Every
     * element must therefore be of that type, or call throws ClassCastException.
     */
    final List jsonModels;

    ScheduleEventCombiner(List jsonModels) {
        this.jsonModels = jsonModels;
    }

    /**
     * Runs a linear search of the definitions for each model, so the cost grows with models times
     * definitions. When two definitions share an id, the first one in the input list wins.
     */
    @Override
    public final Object call(Object input) {
        List activityDefinitions = (List) input;
        List result = new ArrayList();
        for (ScheduleEventJsonModel scheduleEventJsonModel : (List<ScheduleEventJsonModel>) this.jsonModels) {
            Iterable iterable = (Iterable) activityDefinitions;
            Iterator iterator = iterable.iterator();
            Object match;
            while (true) {
                if (!iterator.hasNext()) {
                    // With no matching definition, match stays null. The title, subtitle, imageUrl
                    // and thumbnailUrl of that event then all become null, while the booking
                    // fields are still filled.
                    match = null;
                    break;
                }
                match = iterator.next();
                ActivityDefinition activityDefinition = (ActivityDefinition) match;
                // The definition's id is cast to int before it is compared with the model's int
                // activityId.
                if (((int) activityDefinition.getActivityId()) == scheduleEventJsonModel.activityId) {
                    break;
                }
            }
            ActivityDefinition activityDefinition = (ActivityDefinition) match;
            String name = activityDefinition != null ? activityDefinition.getName() : null;
            String videoUrl = activityDefinition != null ? activityDefinition.getVideoUrl() : null;
            String imageUrl = activityDefinition != null ? activityDefinition.getImageUrl() : null;
            String notes = null;
            if (activityDefinition != null) {
                notes = activityDefinition.getNotes();
            }
            String eventId = scheduleEventJsonModel.eventId;
            int attendees = scheduleEventJsonModel.attendees;
            // The json model holds times as int seconds, and fromSeconds turns them into
            // Timestamps.
            Timestamp bookableFrom = Timestamp.fromSeconds(scheduleEventJsonModel.bookableFromTimestamp);
            Integer bookableBeforeDuration = scheduleEventJsonModel.bookableBeforeDuration;
            String classLocation = scheduleEventJsonModel.classLocation;
            String description = scheduleEventJsonModel.description;
            Boolean enoughCredits = Boolean.valueOf(scheduleEventJsonModel.enoughCredits);
            Timestamp eventStart = Timestamp.fromSeconds(scheduleEventJsonModel.eventStart);
            Timestamp eventEnd = Timestamp.fromSeconds(scheduleEventJsonModel.eventEnd);
            // Int flags count as true only when they are exactly 1, so values such as 2 or -1
            // become false.
            boolean hidesParticipantAmount = scheduleEventJsonModel.hideParticipantsAmount == 1;
            String instructorName = scheduleEventJsonModel.instructorName;
            String secondInstructorName = scheduleEventJsonModel.secondInstructorName;
            String instructorPic = scheduleEventJsonModel.instructorPic;
            Boolean isFull = Boolean.valueOf(scheduleEventJsonModel.isFull);
            boolean isInstructorPic = scheduleEventJsonModel.isInstructorPic;
            Integer maxAttendees = scheduleEventJsonModel.maxAttendees;
            boolean onlyManagersBookMembers = scheduleEventJsonModel.onlyManagersBookMembers == 1;
            Integer serviceCost = scheduleEventJsonModel.serviceCost;
            String serviceName = scheduleEventJsonModel.serviceName;
            Boolean isTooLate = Boolean.valueOf(scheduleEventJsonModel.isTooLate);
            boolean joined = scheduleEventJsonModel.joined == 1;
            Boolean canJoinWaitingList = Boolean.valueOf(scheduleEventJsonModel.canJoinWaitingList);
            Boolean joinable = Boolean.valueOf(scheduleEventJsonModel.joinable == 1);
            Boolean deleted = Boolean.valueOf(scheduleEventJsonModel.deleted == 1);
            Boolean hideFromClientView = Boolean.valueOf(scheduleEventJsonModel.hideFromClientView == 1);
            // cancelBeforeDuration goes through fromSeconds like the absolute times, even though
            // it is a duration. bookableBeforeDuration, by contrast, stays a raw Integer and may
            // be null.
            Timestamp cancelBeforeDuration = Timestamp.fromSeconds(scheduleEventJsonModel.cancelBeforeDuration);
            String cancelTimeMsg = scheduleEventJsonModel.cancelTimeMsg;
            Boolean isRefundable = Boolean.valueOf(scheduleEventJsonModel.isRefundable);
            int scheduleId = scheduleEventJsonModel.scheduleId;
            // The arguments are positional and must follow the ScheduleEvent constructor order
            // exactly. name, videoUrl, imageUrl and notes land in title, subtitle, imageUrl and
            // thumbnailUrl.
            result.add(new ScheduleEvent(name, videoUrl, imageUrl, notes, eventId, attendees, bookableFrom, bookableBeforeDuration, classLocation, description, enoughCredits, eventStart, eventEnd, hidesParticipantAmount, instructorName, secondInstructorName, instructorPic, isFull, isInstructorPic, maxAttendees, onlyManagersBookMembers, serviceCost, serviceName, isTooLate, joined, canJoinWaitingList, joinable, deleted, hideFromClientView, cancelBeforeDuration, cancelTimeMsg, isRefundable, scheduleId));
        }
        return result;
    }
}
