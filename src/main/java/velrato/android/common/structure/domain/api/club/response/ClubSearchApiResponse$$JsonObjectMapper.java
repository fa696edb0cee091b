/*
 * Parses and writes ClubSearchApiResponse by handing the nested "result" object to the
 * ClubV1JsonModel mapper that LoganSquare supplies, while this class only walks the keys of the
 * outer object.
 */
package velrato.android.common.structure.domain.api.club.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;

import java.io.IOException;

public final class ClubSearchApiResponse$$JsonObjectMapper extends JsonMapper<ClubSearchApiResponse> {
    /**
     * Looked up once, when this class is initialised, and shared by parse and serialize.
     */
    private static final JsonMapper<ClubV1JsonModel> CLUB_MAPPER = LoganSquare.mapperFor(ClubV1JsonModel.class);

    @Override
    public final ClubSearchApiResponse parse(JsonParser jsonParser) throws IOException {
        ClubSearchApiResponse instance = new ClubSearchApiResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Loops until the END_OBJECT of the outer object; each pass reads a key, steps onto its
        // value and dispatches it.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After CLUB_MAPPER returns, the parser sits on the nested object's END_OBJECT, so
            // this skip does nothing; for ignored keys it skips their nested content.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(ClubSearchApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("result".equals(fieldName)) {
            // A JSON null under "result" makes the nested mapper return null, which leaves result
            // null.
            instance.result = CLUB_MAPPER.parse(jsonParser);
        }
    }

    @Override
    public final void serialize(ClubSearchApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // With no result the output is an empty object, because this is the only key ever written.
        if (object.result != null) {
            jsonGenerator.writeFieldName("result");
            CLUB_MAPPER.serialize(object.result, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
