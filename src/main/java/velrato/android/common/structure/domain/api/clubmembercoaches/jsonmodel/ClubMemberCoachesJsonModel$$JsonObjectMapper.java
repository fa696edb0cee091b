/*
 * Reads and writes ClubMemberCoachesJsonModel with Jackson streaming calls under the LoganSquare
 * mapper contract. parse walks one JSON object and hands each field to parseField, which sets
 * coachMemberId only from "coach_member_id"; serialize writes that one field back.
 */
package velrato.android.common.structure.domain.api.clubmembercoaches.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ClubMemberCoachesJsonModel$$JsonObjectMapper extends JsonMapper<ClubMemberCoachesJsonModel> {
    @Override
    public final ClubMemberCoachesJsonModel parse(JsonParser jsonParser) throws IOException {
        ClubMemberCoachesJsonModel clubMemberCoachesJsonModel = new ClubMemberCoachesJsonModel();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object, such as a bare number inside the result array, is skipped and
        // gives null instead of a model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value so parseField sees the value token.
            jsonParser.nextToken();
            parseField(clubMemberCoachesJsonModel, fieldName, jsonParser);
            // For a nested object or array under an unknown key this skips to its end so the loop
            // resumes at the next field; on scalar values it does nothing.
            jsonParser.skipChildren();
        }
        return clubMemberCoachesJsonModel;
    }

    @Override
    public final void parseField(ClubMemberCoachesJsonModel clubMemberCoachesJsonModel, String str, JsonParser jsonParser) throws IOException {
        if ("coach_member_id".equals(str)) {
            // Jackson converts numeric text such as "42" to 42 and returns 0 for values it can't
            // convert; a missing key leaves the default 0.
            clubMemberCoachesJsonModel.coachMemberId = jsonParser.getValueAsLong();
        }
    }

    @Override
    public final void serialize(ClubMemberCoachesJsonModel clubMemberCoachesJsonModel, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // Passing z as false lets an enclosing mapper write this field into an object it opened
        // itself.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("coach_member_id", clubMemberCoachesJsonModel.coachMemberId);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
