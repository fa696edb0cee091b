/*
 * Unwraps the settings from the response's "result" key: parse walks the outer object and sends
 * the "result" value to the UserSettingsJsonModel mapper, and serialize writes it back under the
 * same key.
 */
package velrato.android.common.structure.domain.api.usersettings.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import velrato.android.common.structure.domain.api.usersettings.jsonmodel.UserSettingsJsonModel;

public final class UserSettingsApiResponse$$JsonObjectMapper extends JsonMapper<UserSettingsApiResponse> {
    /**
     * Fetched from LoganSquare once, when this class is initialised, and reused for every parse
     * and serialize.
     */
    private static final JsonMapper<UserSettingsJsonModel> USERSETTINGSJSONMODEL_MAPPER = LoganSquare.mapperFor(UserSettingsJsonModel.class);

    @Override
    public final UserSettingsApiResponse parse(JsonParser jsonParser) throws IOException {
        UserSettingsApiResponse instance = new UserSettingsApiResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads one outer key; the nested mapper consumes the whole "result" object and
        // leaves the parser on its END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(UserSettingsApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("result".equals(fieldName)) {
            // A "result" that is not an object, such as null, gives null, so instance.result is
            // null.
            instance.result = USERSETTINGSJSONMODEL_MAPPER.parse(jsonParser);
        }
    }

    @Override
    public final void serialize(UserSettingsApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A missing result is skipped, which leaves an empty outer object.
        if (object.result != null) {
            jsonGenerator.writeFieldName("result");
            // Passing true makes the nested mapper open and close its own object after the field
            // name.
            USERSETTINGSJSONMODEL_MAPPER.serialize(object.result, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
