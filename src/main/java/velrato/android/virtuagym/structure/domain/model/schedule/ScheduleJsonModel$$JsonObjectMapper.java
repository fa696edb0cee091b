/*
 * Reads and writes ScheduleJsonModel as a JSON object through Jackson's streaming API, following
 * the LoganSquare JsonMapper contract. parse walks one object and routes each key to parseField.
 * Unknown keys are ignored, and nested values are skipped so the token stream stays aligned.
 * serialize writes all four keys, except that a null name is left out.
 */
package velrato.android.virtuagym.structure.domain.model.schedule;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ScheduleJsonModel$$JsonObjectMapper extends JsonMapper<ScheduleJsonModel> {
    @Override
    public final ScheduleJsonModel parse(JsonParser jsonParser) throws IOException {
        ScheduleJsonModel scheduleJsonModel = new ScheduleJsonModel();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object input, such as an array, a scalar or null, yields null. Any array is
        // skipped whole.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(scheduleJsonModel, fieldName, jsonParser);
            // This skips a nested object or array under a key that parseField left unread, so the
            // next token read is the following key.
            jsonParser.skipChildren();
        }
        return scheduleJsonModel;
    }

    @Override
    public final void parseField(ScheduleJsonModel scheduleJsonModel, String fieldName, JsonParser jsonParser) throws IOException {
        String value;
        if ("deleted".equals(fieldName)) {
            scheduleJsonModel.deleted = jsonParser.getValueAsInt();
        } else if ("name".equals(fieldName)) {
            // JSON null gives null here, overriding the "" default, while an absent key keeps "".
            value = jsonParser.getValueAsString((String) null);
            scheduleJsonModel.name = value;
        } else if ("order".equals(fieldName)) {
            scheduleJsonModel.order = jsonParser.getValueAsInt();
        } else if ("schedule_id".equals(fieldName)) {
            // schedule_id is read as a long here, whereas ScheduleEventJsonModel reads the same
            // key as an int.
            scheduleJsonModel.scheduleId = jsonParser.getValueAsLong();
        }
    }

    @Override
    public final void serialize(ScheduleJsonModel scheduleJsonModel, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        generator.writeNumberField("deleted", scheduleJsonModel.deleted);
        // A null name is left out, so parsing the output again gives "" rather than null.
        if (scheduleJsonModel.name != null) {
            generator.writeStringField("name", scheduleJsonModel.name);
        }
        generator.writeNumberField("order", scheduleJsonModel.order);
        generator.writeNumberField("schedule_id", scheduleJsonModel.scheduleId);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
