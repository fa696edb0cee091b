/*
 * Reads and writes ScheduleEventJsonModel as a JSON object through Jackson's streaming parser and
 * generator, following the LoganSquare JsonMapper contract. parse walks the tokens of one object
 * and hands each key and value to parseField. parseField matches snake_case key names and ignores
 * any it does not know. serialize writes the same keys back. Primitive fields are always written,
 * while null strings and a null bookable_before_duration are left out. The int, boolean and string
 * value types chosen here must agree with the field types of ScheduleEventJsonModel.
 */
package velrato.android.virtuagym.structure.domain.model.schedule;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ScheduleEventJsonModel$$JsonObjectMapper extends JsonMapper<ScheduleEventJsonModel> {
    @Override
    public final ScheduleEventJsonModel parse(JsonParser jsonParser) throws IOException {
        // The model is created before the token checks, so any key that is absent from the JSON
        // keeps the constructor default: "" for strings and 0, false or null for the other fields.
        ScheduleEventJsonModel scheduleEventJsonModel = new ScheduleEventJsonModel();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object yields null. skipChildren consumes a whole array so the
        // parser stays in step, and it does nothing for a scalar or a JSON null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a FIELD_NAME token and then steps onto its value for parseField. The
        // trailing skipChildren consumes any nested object or array that parseField left unread,
        // such as the value of an unknown key. Without it, the next nextToken would land inside
        // that value and read its contents as keys of this object.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(scheduleEventJsonModel, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return scheduleEventJsonModel;
    }

    @Override
    public final void parseField(ScheduleEventJsonModel scheduleEventJsonModel, String fieldName, JsonParser jsonParser) throws IOException {
        String value;
        String instructorValue;
        String serviceValue;
        // Keys that match no branch fall through without any assignment, so extra server fields
        // are tolerated.
        if ("activity_id".equals(fieldName)) {
            scheduleEventJsonModel.activityId = jsonParser.getValueAsInt();
        } else if ("attendees".equals(fieldName)) {
            scheduleEventJsonModel.attendees = jsonParser.getValueAsInt();
        } else if ("bookable_before_duration".equals(fieldName)) {
            // This is the only numeric key that keeps JSON null as null. The other int keys use
            // getValueAsInt, which gives 0 for null or non-numeric values and parses numeric
            // strings, so "15" gives 15.
            scheduleEventJsonModel.bookableBeforeDuration = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
        } else if ("bookable_from_timestamp".equals(fieldName)) {
            // Times and durations are read as 32-bit ints of seconds.
            scheduleEventJsonModel.bookableFromTimestamp = jsonParser.getValueAsInt();
        } else if ("can_join_waiting_list".equals(fieldName)) {
            // getValueAsBoolean gives true for JSON true, for a non-zero integer or for the string
            // "true", and false for anything else, including null.
            scheduleEventJsonModel.canJoinWaitingList = jsonParser.getValueAsBoolean();
        } else if ("cancel_before_duration".equals(fieldName)) {
            scheduleEventJsonModel.cancelBeforeDuration = jsonParser.getValueAsInt();
        } else if ("cancel_time_msg".equals(fieldName)) {
            // getValueAsString returns null for JSON null or a non-scalar value. An explicit null
            // therefore replaces the constructor's "" default, and only an absent key keeps "".
            value = jsonParser.getValueAsString((String) null);
            scheduleEventJsonModel.cancelTimeMsg = value;
        } else if ("class_location".equals(fieldName)) {
            scheduleEventJsonModel.classLocation = jsonParser.getValueAsString((String) null);
        } else if ("deleted".equals(fieldName)) {
            scheduleEventJsonModel.deleted = jsonParser.getValueAsInt();
        } else if ("description".equals(fieldName)) {
            scheduleEventJsonModel.description = jsonParser.getValueAsString((String) null);
        } else if ("enough_credits".equals(fieldName)) {
            scheduleEventJsonModel.enoughCredits = jsonParser.getValueAsBoolean();
        } else if ("event_end".equals(fieldName)) {
            scheduleEventJsonModel.eventEnd = jsonParser.getValueAsInt();
        } else if ("event_id".equals(fieldName)) {
            value = jsonParser.getValueAsString((String) null);
            scheduleEventJsonModel.eventId = value;
        } else if ("event_start".equals(fieldName)) {
            scheduleEventJsonModel.eventStart = jsonParser.getValueAsInt();
        } else if ("is_full".equals(fieldName)) {
            scheduleEventJsonModel.isFull = jsonParser.getValueAsBoolean();
        } else if ("is_instructor_pic".equals(fieldName)) {
            scheduleEventJsonModel.isInstructorPic = jsonParser.getValueAsBoolean();
        } else if ("hide_from_client_view".equals(fieldName)) {
            // The server's yes/no values arrive in two forms. This key and several others are int
            // flags, while keys such as is_full are booleans. Each must be read with the matching
            // getter.
            scheduleEventJsonModel.hideFromClientView = jsonParser.getValueAsInt();
        } else if ("hide_participants_amount".equals(fieldName)) {
            scheduleEventJsonModel.hideParticipantsAmount = jsonParser.getValueAsInt();
        } else if ("instructor_name".equals(fieldName)) {
            instructorValue = jsonParser.getValueAsString((String) null);
            scheduleEventJsonModel.instructorName = instructorValue;
        } else if ("instructor_pic".equals(fieldName)) {
            instructorValue = jsonParser.getValueAsString((String) null);
            scheduleEventJsonModel.instructorPic = instructorValue;
        } else if ("joinable".equals(fieldName)) {
            scheduleEventJsonModel.joinable = jsonParser.getValueAsInt();
        } else if ("joined".equals(fieldName)) {
            scheduleEventJsonModel.joined = jsonParser.getValueAsInt();
        } else if ("max_attendees".equals(fieldName)) {
            // max_attendees is read with getValueAsInt, so a JSON null becomes 0.
            scheduleEventJsonModel.maxAttendees = jsonParser.getValueAsInt();
        } else if ("only_managers_book_members".equals(fieldName)) {
            scheduleEventJsonModel.onlyManagersBookMembers = jsonParser.getValueAsInt();
        } else if ("is_refundable".equals(fieldName)) {
            scheduleEventJsonModel.isRefundable = jsonParser.getValueAsBoolean();
        } else if ("schedule_id".equals(fieldName)) {
            scheduleEventJsonModel.scheduleId = jsonParser.getValueAsInt();
        } else if ("second_instructor_name".equals(fieldName)) {
            serviceValue = jsonParser.getValueAsString((String) null);
            scheduleEventJsonModel.secondInstructorName = serviceValue;
        } else if ("service_cost".equals(fieldName)) {
            scheduleEventJsonModel.serviceCost = jsonParser.getValueAsInt();
        } else if ("service_name".equals(fieldName)) {
            serviceValue = jsonParser.getValueAsString((String) null);
            scheduleEventJsonModel.serviceName = serviceValue;
        } else if ("is_too_late".equals(fieldName)) {
            scheduleEventJsonModel.isTooLate = jsonParser.getValueAsBoolean();
        }
    }

    @Override
    public final void serialize(ScheduleEventJsonModel scheduleEventJsonModel, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        generator.writeNumberField("activity_id", scheduleEventJsonModel.activityId);
        generator.writeNumberField("attendees", scheduleEventJsonModel.attendees);
        // A null value is left out rather than written as JSON null. Parsing the output again
        // leaves the field at its null default, so the null survives a round trip.
        if (scheduleEventJsonModel.bookableBeforeDuration != null) {
            generator.writeNumberField("bookable_before_duration", scheduleEventJsonModel.bookableBeforeDuration.intValue());
        }
        generator.writeNumberField("bookable_from_timestamp", scheduleEventJsonModel.bookableFromTimestamp);
        // Primitive fields are always written, including 0 and false, so the output always carries
        // these keys.
        generator.writeBooleanField("can_join_waiting_list", scheduleEventJsonModel.canJoinWaitingList);
        generator.writeNumberField("cancel_before_duration", scheduleEventJsonModel.cancelBeforeDuration);
        // Null strings are skipped, so after a round trip they come back as the constructor's ""
        // instead of null. A null cancelTimeMsg, for example, re-parses as "".
        if (scheduleEventJsonModel.cancelTimeMsg != null) {
            generator.writeStringField("cancel_time_msg", scheduleEventJsonModel.cancelTimeMsg);
        }
        if (scheduleEventJsonModel.classLocation != null) {
            generator.writeStringField("class_location", scheduleEventJsonModel.classLocation);
        }
        generator.writeNumberField("deleted", scheduleEventJsonModel.deleted);
        if (scheduleEventJsonModel.description != null) {
            generator.writeStringField("description", scheduleEventJsonModel.description);
        }
        generator.writeBooleanField("enough_credits", scheduleEventJsonModel.enoughCredits);
        generator.writeNumberField("event_end", scheduleEventJsonModel.eventEnd);
        if (scheduleEventJsonModel.eventId != null) {
            generator.writeStringField("event_id", scheduleEventJsonModel.eventId);
        }
        generator.writeNumberField("event_start", scheduleEventJsonModel.eventStart);
        generator.writeBooleanField("is_full", scheduleEventJsonModel.isFull);
        generator.writeBooleanField("is_instructor_pic", scheduleEventJsonModel.isInstructorPic);
        generator.writeNumberField("hide_from_client_view", scheduleEventJsonModel.hideFromClientView);
        generator.writeNumberField("hide_participants_amount", scheduleEventJsonModel.hideParticipantsAmount);
        if (scheduleEventJsonModel.instructorName != null) {
            generator.writeStringField("instructor_name", scheduleEventJsonModel.instructorName);
        }
        if (scheduleEventJsonModel.instructorPic != null) {
            generator.writeStringField("instructor_pic", scheduleEventJsonModel.instructorPic);
        }
        generator.writeNumberField("joinable", scheduleEventJsonModel.joinable);
        generator.writeNumberField("joined", scheduleEventJsonModel.joined);
        generator.writeNumberField("max_attendees", scheduleEventJsonModel.maxAttendees);
        generator.writeNumberField("only_managers_book_members", scheduleEventJsonModel.onlyManagersBookMembers);
        generator.writeBooleanField("is_refundable", scheduleEventJsonModel.isRefundable);
        generator.writeNumberField("schedule_id", scheduleEventJsonModel.scheduleId);
        if (scheduleEventJsonModel.secondInstructorName != null) {
            generator.writeStringField("second_instructor_name", scheduleEventJsonModel.secondInstructorName);
        }
        generator.writeNumberField("service_cost", scheduleEventJsonModel.serviceCost);
        if (scheduleEventJsonModel.serviceName != null) {
            generator.writeStringField("service_name", scheduleEventJsonModel.serviceName);
        }
        generator.writeBooleanField("is_too_late", scheduleEventJsonModel.isTooLate);
        // The closing brace is written only when this call opened the object, so the two checks
        // stay paired.
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
