/*
 * Converts MemberNoteJsonModel to and from JSON through Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse walks one JSON object token by token and
 * hands each key to parseField, which fills the matching public field. serialize writes the fields
 * back out under the same keys. Unknown keys are ignored when reading. Null reference fields are
 * left out when writing, while the two primitive fields are always written.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MemberNoteJsonModel$$JsonObjectMapper extends JsonMapper<MemberNoteJsonModel> {
    @Override
    public final MemberNoteJsonModel parse(JsonParser jsonParser) throws IOException {
        MemberNoteJsonModel memberNoteJsonModel = new MemberNoteJsonModel();
        // A fresh parser has no current token yet, so it is advanced once to make the START_OBJECT
        // check look at real input.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as null or an array, gives null. skipChildren steps
        // over an array so the caller's parser ends up past the whole value.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a field name: the name is read, the parser moves to the value, and
        // parseField reads that value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(memberNoteJsonModel, fieldName, jsonParser);
            // Steps over a nested object or array that parseField did not read, so the next
            // nextToken lands on the following key. For scalar values it does nothing.
            jsonParser.skipChildren();
        }
        return memberNoteJsonModel;
    }

    @Override
    public final void parseField(MemberNoteJsonModel memberNoteJsonModel, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly. A key with no branch leaves the model unchanged.
        if ("deleted".equals(fieldName)) {
            // getValueAsBoolean gives false for a JSON null or any other token it cannot read as
            // true, so deleted then ends up false.
            memberNoteJsonModel.deleted = jsonParser.getValueAsBoolean();
        } else if ("from_user_avatar".equals(fieldName)) {
            memberNoteJsonModel.from_user_avatar = jsonParser.getValueAsString((String) null);
        } else if ("from_user_id".equals(fieldName)) {
            // The ids are boxed so that JSON null stays null instead of 0. Any other token goes
            // through getValueAsLong, which gives 0 for text it cannot convert.
            memberNoteJsonModel.from_user_id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
        } else if ("from_user_name".equals(fieldName)) {
            memberNoteJsonModel.from_user_name = jsonParser.getValueAsString((String) null);
        } else if ("member_id".equals(fieldName)) {
            memberNoteJsonModel.member_id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
        } else if ("note_id".equals(fieldName)) {
            memberNoteJsonModel.note_id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
        } else if ("note_text".equals(fieldName)) {
            memberNoteJsonModel.note_text = jsonParser.getValueAsString((String) null);
        } else if ("note_type".equals(fieldName)) {
            memberNoteJsonModel.note_type = jsonParser.getValueAsString((String) null);
        } else if ("timestamp".equals(fieldName)) {
            // timestamp is primitive, so a null or missing value leaves it at 0.
            memberNoteJsonModel.timestamp = jsonParser.getValueAsLong();
        }
    }

    @Override
    public final void serialize(MemberNoteJsonModel memberNoteJsonModel, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // deleted and timestamp are primitives, so they are written every time, including false
        // and 0.
        generator.writeBooleanField("deleted", memberNoteJsonModel.deleted);
        // Null references are skipped instead of being written as JSON null. A note with a null id
        // therefore round-trips as a missing key, which parse again reads as null.
        if (memberNoteJsonModel.from_user_avatar != null) {
            generator.writeStringField("from_user_avatar", memberNoteJsonModel.from_user_avatar);
        }
        if (memberNoteJsonModel.from_user_id != null) {
            generator.writeNumberField("from_user_id", memberNoteJsonModel.from_user_id);
        }
        if (memberNoteJsonModel.from_user_name != null) {
            generator.writeStringField("from_user_name", memberNoteJsonModel.from_user_name);
        }
        if (memberNoteJsonModel.member_id != null) {
            generator.writeNumberField("member_id", memberNoteJsonModel.member_id);
        }
        if (memberNoteJsonModel.note_id != null) {
            generator.writeNumberField("note_id", memberNoteJsonModel.note_id);
        }
        if (memberNoteJsonModel.note_text != null) {
            generator.writeStringField("note_text", memberNoteJsonModel.note_text);
        }
        if (memberNoteJsonModel.note_type != null) {
            generator.writeStringField("note_type", memberNoteJsonModel.note_type);
        }
        generator.writeNumberField("timestamp", memberNoteJsonModel.timestamp);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
