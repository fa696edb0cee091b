/*
 * Reads and writes the single-challenge API response with Jackson streaming, under LoganSquare's
 * JsonMapper contract. The "result" field holds one challenge model. Every other field goes to the
 * mapper for the BaseApiResponse parent, so the shared response fields are handled there.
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

public final class ChallengeApiResponse$$JsonObjectMapper extends JsonMapper<ChallengeApiResponse> {
    private static final JsonMapper<ChallengeJsonModel> CHALLENGE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ChallengeJsonModel.class);
    private JsonMapper<BaseApiResponse<ChallengeJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ChallengeJsonModel>>() {
    });

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final ChallengeApiResponse parse(JsonParser jsonParser) throws IOException {
        ChallengeApiResponse challengeApiResponse = new ChallengeApiResponse();
        // A fresh parser has no current token yet, so it is advanced once onto the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as null or an array, is skipped whole and yields
        // null instead of a response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(challengeApiResponse, fieldName, jsonParser);
            // After each field, skipChildren passes over any nested value that parseField left
            // unread, which keeps the loop on field names.
            jsonParser.skipChildren();
        }
        return challengeApiResponse;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(ChallengeApiResponse challengeApiResponse, String str, JsonParser jsonParser) throws IOException {
        if ("result".equals(str)) {
            challengeApiResponse.challenge = CHALLENGE_JSON_MODEL_MAPPER.parse(jsonParser);
        } else {
            this.parentObjectMapper.parseField(challengeApiResponse, str, jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(ChallengeApiResponse challengeApiResponse, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // The flag tells whether this call owns the enclosing braces; the parent is called with
        // false so that its fields land inside the same object.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // A null challenge leaves out the "result" field rather than writing null.
        if (challengeApiResponse.challenge != null) {
            jsonGenerator.writeFieldName("result");
            CHALLENGE_JSON_MODEL_MAPPER.serialize(challengeApiResponse.challenge, jsonGenerator, true);
        }
        this.parentObjectMapper.serialize(challengeApiResponse, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
