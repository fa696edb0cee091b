/*
 * Reads and writes one credit history entry as a flat JSON object for LoganSquare. parse steps
 * through the object's keys and hands each one to parseField, which sets the matching field of a
 * fresh ClubMemberCreditHistoryJsonModel and ignores keys it does not know. serialize writes the
 * fields back under the same snake_case keys. The numbers and the boolean are always written,
 * while the two strings are left out when null.
 */
package velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ClubMemberCreditHistoryJsonModel$$JsonObjectMapper extends JsonMapper<ClubMemberCreditHistoryJsonModel> {
    @Override
    public final ClubMemberCreditHistoryJsonModel parse(JsonParser jsonParser) throws IOException {
        ClubMemberCreditHistoryJsonModel instance = new ClubMemberCreditHistoryJsonModel();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one before the check below.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null, yields null instead of an entry.
        // skipChildren passes over an array value so the caller's parser stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // When an unknown key holds an object or array, this skips its contents so the next
            // nextToken lands on a key. For scalars it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(ClubMemberCreditHistoryJsonModel clubMemberCreditHistoryJsonModel, String jsonField, JsonParser jsonParser) throws IOException {
        if ("change".equals(jsonField)) {
            clubMemberCreditHistoryJsonModel.change = jsonParser.getValueAsInt();
        } else if ("editor_name".equals(jsonField)) {
            // A JSON null or a non-scalar value gives null here, which replaces the model's
            // empty-string default.
            String valueAsString = jsonParser.getValueAsString(null);
            clubMemberCreditHistoryJsonModel.editorName = valueAsString;
        } else if ("new_amount".equals(jsonField)) {
            clubMemberCreditHistoryJsonModel.newAmount = jsonParser.getValueAsInt();
        } else if ("note".equals(jsonField)) {
            String valueAsString2 = jsonParser.getValueAsString(null);
            clubMemberCreditHistoryJsonModel.note = valueAsString2;
        } else if ("timestamp".equals(jsonField)) {
            clubMemberCreditHistoryJsonModel.timestamp = jsonParser.getValueAsLong();
        } else if ("is_unlimited".equals(jsonField)) {
            clubMemberCreditHistoryJsonModel.isUnlimited = jsonParser.getValueAsBoolean();
        }
    }

    @Override
    public final void serialize(ClubMemberCreditHistoryJsonModel clubMemberCreditHistoryJsonModel, JsonGenerator jSONgenerator, boolean isRoot) throws IOException {
        if (isRoot) {
            jSONgenerator.writeStartObject();
        }
        jSONgenerator.writeNumberField("change", clubMemberCreditHistoryJsonModel.change);
        if (clubMemberCreditHistoryJsonModel.editorName != null) {
            jSONgenerator.writeStringField("editor_name", clubMemberCreditHistoryJsonModel.editorName);
        }
        jSONgenerator.writeNumberField("new_amount", clubMemberCreditHistoryJsonModel.newAmount);
        if (clubMemberCreditHistoryJsonModel.note != null) {
            jSONgenerator.writeStringField("note", clubMemberCreditHistoryJsonModel.note);
        }
        jSONgenerator.writeNumberField("timestamp", clubMemberCreditHistoryJsonModel.timestamp);
        jSONgenerator.writeBooleanField("is_unlimited", clubMemberCreditHistoryJsonModel.isUnlimited);
        if (isRoot) {
            jSONgenerator.writeEndObject();
        }
    }
}
