/*
 * Reads and writes ChallengeJsonModel as JSON for LoganSquare, using Jackson's streaming parser
 * and generator. parse walks the tokens of one object and hands each key to parseField, with the
 * parser already placed on that key's value. parseField copies known keys into the model's fields
 * and ignores the rest. serialize writes the same keys in the same order. It always emits the
 * numbers and the boolean, but emits a string field only when it is non-null.
 */
package velrato.android.virtuagym.structure.domain.model.challenge;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChallengeJsonModel$$JsonObjectMapper extends JsonMapper<ChallengeJsonModel> {
    @Override
    public final ChallengeJsonModel parse(JsonParser jsonParser) throws IOException {
        ChallengeJsonModel challengeJsonModel = new ChallengeJsonModel();
        // A fresh parser has no current token yet. Advancing once puts it on the first token, so
        // the object check below sees real input.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any input that does not start an object, such as a JSON null or an array, is skipped
        // whole and yields null instead of a model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads one key. nextToken lands on the field name, the second nextToken moves
        // to its value, and skipChildren then jumps past any nested object or array that
        // parseField did not consume. This way the next pass starts at the following key; scalar
        // values are left as they are.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(challengeJsonModel, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return challengeJsonModel;
    }

    @Override
    public final void parseField(ChallengeJsonModel challengeJsonModel, String fieldName, JsonParser jsonParser) throws IOException {
        if ("challenge_id".equals(fieldName)) {
            // getValueAsInt falls back to 0 when the value cannot be read as a number, for example
            // a JSON null.
            challengeJsonModel.challengeId = jsonParser.getValueAsInt();
        } else if ("club_id".equals(fieldName)) {
            challengeJsonModel.clubId = jsonParser.getValueAsInt();
        } else if ("combined_progress".equals(fieldName)) {
            challengeJsonModel.combinedProgress = jsonParser.getValueAsInt();
        } else if ("descr".equals(fieldName)) {
            // getValueAsString(null) returns null for a JSON null, which replaces the empty-string
            // default with null.
            challengeJsonModel.descr = jsonParser.getValueAsString(null);
        } else if ("end_timestamp".equals(fieldName)) {
            challengeJsonModel.endTimestamp = jsonParser.getValueAsInt();
        } else if ("goal_value".equals(fieldName)) {
            challengeJsonModel.goalValue = jsonParser.getValueAsDouble();
        } else if ("joined".equals(fieldName)) {
            challengeJsonModel.joined = jsonParser.getValueAsBoolean();
        } else if ("name".equals(fieldName)) {
            challengeJsonModel.name = jsonParser.getValueAsString(null);
        } else if ("is_private".equals(fieldName)) {
            challengeJsonModel.isPrivate = jsonParser.getValueAsInt();
        } else if ("progress_perc".equals(fieldName)) {
            challengeJsonModel.progressPerc = jsonParser.getValueAsInt();
        } else if ("progress_value".equals(fieldName)) {
            challengeJsonModel.progressValue = jsonParser.getValueAsDouble();
        } else if ("recurring_time".equals(fieldName)) {
            challengeJsonModel.recurringTime = jsonParser.getValueAsInt();
        } else if ("reward_image".equals(fieldName)) {
            challengeJsonModel.rewardImage = jsonParser.getValueAsString(null);
        } else if ("reward_name".equals(fieldName)) {
            challengeJsonModel.rewardName = jsonParser.getValueAsString(null);
        } else if ("start_timestamp".equals(fieldName)) {
            challengeJsonModel.startTimestamp = jsonParser.getValueAsInt();
        } else if ("summary".equals(fieldName)) {
            challengeJsonModel.summary = jsonParser.getValueAsString(null);
        } else if ("thumb".equals(fieldName)) {
            challengeJsonModel.thumb = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            challengeJsonModel.type = jsonParser.getValueAsString(null);
        } else if ("unit".equals(fieldName)) {
            challengeJsonModel.unit = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public final void serialize(ChallengeJsonModel challengeJsonModel, JsonGenerator jsonGenerator, boolean writeEnclosingObject) throws IOException {
        if (writeEnclosingObject) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("challenge_id", challengeJsonModel.challengeId);
        jsonGenerator.writeNumberField("club_id", challengeJsonModel.clubId);
        jsonGenerator.writeNumberField("combined_progress", challengeJsonModel.combinedProgress);
        // A null string is left out rather than written as JSON null. Parsing the output back
        // therefore leaves that field at its empty-string default, not null.
        if (challengeJsonModel.descr != null) {
            jsonGenerator.writeStringField("descr", challengeJsonModel.descr);
        }
        jsonGenerator.writeNumberField("end_timestamp", challengeJsonModel.endTimestamp);
        jsonGenerator.writeNumberField("goal_value", challengeJsonModel.goalValue);
        jsonGenerator.writeBooleanField("joined", challengeJsonModel.joined);
        if (challengeJsonModel.name != null) {
            jsonGenerator.writeStringField("name", challengeJsonModel.name);
        }
        jsonGenerator.writeNumberField("is_private", challengeJsonModel.isPrivate);
        jsonGenerator.writeNumberField("progress_perc", challengeJsonModel.progressPerc);
        jsonGenerator.writeNumberField("progress_value", challengeJsonModel.progressValue);
        jsonGenerator.writeNumberField("recurring_time", challengeJsonModel.recurringTime);
        if (challengeJsonModel.rewardImage != null) {
            jsonGenerator.writeStringField("reward_image", challengeJsonModel.rewardImage);
        }
        if (challengeJsonModel.rewardName != null) {
            jsonGenerator.writeStringField("reward_name", challengeJsonModel.rewardName);
        }
        jsonGenerator.writeNumberField("start_timestamp", challengeJsonModel.startTimestamp);
        if (challengeJsonModel.summary != null) {
            jsonGenerator.writeStringField("summary", challengeJsonModel.summary);
        }
        if (challengeJsonModel.thumb != null) {
            jsonGenerator.writeStringField("thumb", challengeJsonModel.thumb);
        }
        if (challengeJsonModel.type != null) {
            jsonGenerator.writeStringField("type", challengeJsonModel.type);
        }
        if (challengeJsonModel.unit != null) {
            jsonGenerator.writeStringField("unit", challengeJsonModel.unit);
        }
        if (writeEnclosingObject) {
            jsonGenerator.writeEndObject();
        }
    }
}
