/*
 * Reads and writes a UserPrivacyApiResponse, whose only own key is the nested
 * user_privacy_settings object. Every other key goes to the mapper for
 * BaseApiResponse<UserPrivacyJsonModel>. Parsing uses the same token loop as the settings mapper.
 * Serializing writes the nested object first and then the base fields, all into the same enclosing
 * object.
 */
package velrato.android.common.structure.domain.api.userprivacy.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel;

import java.io.IOException;

public final class UserPrivacyApiResponse$$JsonObjectMapper extends JsonMapper<UserPrivacyApiResponse> {
    private static final JsonMapper<UserPrivacyJsonModel> USER_PRIVACY_JSON_MODEL_MAPPER = LoganSquare.mapperFor(UserPrivacyJsonModel.class);
    /**
     * The anonymous ParameterizedType subclass captures the full generic type, so LoganSquare
     * resolves the mapper for BaseApiResponse of UserPrivacyJsonModel rather than for the raw
     * class.
     */
    private JsonMapper<BaseApiResponse<UserPrivacyJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<UserPrivacyJsonModel>>() {});

    @Override
    public final UserPrivacyApiResponse parse(JsonParser jsonParser) throws IOException {
        UserPrivacyApiResponse instance = new UserPrivacyApiResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }


    @Override
    public final void parseField(UserPrivacyApiResponse objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("user_privacy_settings".equals(fieldName)) {
            // The nested mapper starts on the current START_OBJECT token and stops on its
            // END_OBJECT. As a result, the skipChildren call in parse has nothing left to skip.
            objectInstance.userPrivacySettings = USER_PRIVACY_JSON_MODEL_MAPPER.parse(jsonParser);
            return;
        }
        // The return above keeps the settings key from reaching the base mapper, and every other
        // key is handed to it.
        parentObjectMapper.parseField(objectInstance, fieldName, jsonParser);
    }


    @Override
    public final void serialize(UserPrivacyApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.userPrivacySettings != null) {
            jsonGenerator.writeFieldName("user_privacy_settings");
            // Passing true gives the settings their own braces under the field name, e.g.
            // "user_privacy_settings":{"view_profile":"",...}.
            USER_PRIVACY_JSON_MODEL_MAPPER.serialize(object.userPrivacySettings, jsonGenerator, true);
        }

        // Passing false makes the base mapper add its fields inside this object instead of opening
        // a second one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
