/*
 * Maps HeartRateJsonModel to and from a JSON object with short keys: "hr" holds bpm and "ts" holds
 * the timestamp. Other keys are read past and dropped.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HeartRateJsonModel$$JsonObjectMapper extends JsonMapper<HeartRateJsonModel> {
    @Override
    public final HeartRateJsonModel parse(JsonParser jsonParser) throws IOException {
        HeartRateJsonModel heartRateJsonModel = new HeartRateJsonModel();
        // A fresh parser is first moved onto its first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input is skipped and returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(heartRateJsonModel, fieldName, jsonParser);
            // Skips nested values under unknown keys so the loop lands on the next field name.
            jsonParser.skipChildren();
        }
        return heartRateJsonModel;
    }

    @Override
    public final void parseField(HeartRateJsonModel heartRateJsonModel, String str, JsonParser jsonParser) throws IOException {
        if ("hr".equals(str)) {
            // getValueAsInt yields 0 for null or unparseable values, so "hr": null gives a bpm of
            // 0.
            heartRateJsonModel.bpm = jsonParser.getValueAsInt();
        } else if ("ts".equals(str)) {
            heartRateJsonModel.timestamp = jsonParser.getValueAsLong();
        }
    }

    @Override
    public final void serialize(HeartRateJsonModel heartRateJsonModel, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Both fields are primitives, so both are always written, for example {"hr":72,"ts":1000}.
        jsonGenerator.writeNumberField("hr", heartRateJsonModel.bpm);
        jsonGenerator.writeNumberField("ts", heartRateJsonModel.timestamp);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
