/*
 * Reads and writes the challenge-list API response with Jackson streaming, under LoganSquare's
 * JsonMapper contract. The "result" field is an array of challenge models, stored through
 * setChallenges. Every other field goes to the mapper for the BaseApiResponse parent, which also
 * writes its own fields into the same object during serialization.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.model.challenge.ChallengeJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ChallengesApiResponse$$JsonObjectMapper extends JsonMapper<ChallengesApiResponse> {
    private static final JsonMapper<ChallengeJsonModel> CHALLENGE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ChallengeJsonModel.class);
    private JsonMapper<BaseApiResponse<ChallengeJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ChallengeJsonModel>>() {
    });

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final ChallengesApiResponse parse(JsonParser jsonParser) throws IOException {
        ChallengesApiResponse challengesApiResponse = new ChallengesApiResponse();
        // A parser that has not started has no current token, so it is moved onto the first one
        // before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A top level that is not an object is skipped whole and gives null, not an empty
        // response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(challengesApiResponse, fieldName, jsonParser);
            // skipChildren moves past any nested value the field handler left unread, so the next
            // iteration starts at a field name.
            jsonParser.skipChildren();
        }
        return challengesApiResponse;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(ChallengesApiResponse challengesApiResponse, String str, JsonParser jsonParser) throws IOException {
        if ("result".equals(str)) {
            // Only a JSON array fills the list; a null or any other value under "result" gives an
            // empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList arrayList = new ArrayList();
                // Elements are parsed one at a time in array order, so the list keeps that order;
                // "[]" ends at once with an empty list.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(CHALLENGE_JSON_MODEL_MAPPER.parse(jsonParser));
                }
                // The parsed list replaces the field's default list rather than being added to it.
                challengesApiResponse.setChallenges(arrayList);
                return;
            }
            challengesApiResponse.setChallenges(new ArrayList());
            return;
        }
        this.parentObjectMapper.parseField(challengesApiResponse, str, jsonParser);
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(ChallengesApiResponse challengesApiResponse, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // A null list writes no "result" field at all, while an empty list writes "result":[].
        List<ChallengeJsonModel> list = challengesApiResponse.challenges;
        if (list != null) {
            jsonGenerator.writeFieldName("result");
            jsonGenerator.writeStartArray();
            for (ChallengeJsonModel challengeJsonModel : list) {
                // Null elements are dropped, so a list of three with one null is written as a
                // two-element array.
                if (challengeJsonModel != null) {
                    CHALLENGE_JSON_MODEL_MAPPER.serialize(challengeJsonModel, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        this.parentObjectMapper.serialize(challengesApiResponse, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
