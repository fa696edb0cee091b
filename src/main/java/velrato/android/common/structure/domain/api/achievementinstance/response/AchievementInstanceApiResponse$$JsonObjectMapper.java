/*
 * Reads and writes AchievementInstanceApiResponse as JSON through LoganSquare on top of a Jackson
 * parser and generator. parse walks the fields of one JSON object and hands each name and value to
 * parseField. parseField builds the "result" array with a static mapper for
 * AchievementInstanceJsonModel and sends every other field to the mapper of the BaseApiResponse
 * parent. serialize writes the "result" array itself, then lets the parent mapper add its fields
 * into the same object.
 */
package velrato.android.common.structure.domain.api.achievementinstance.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AchievementInstanceApiResponse$$JsonObjectMapper extends JsonMapper<AchievementInstanceApiResponse> {
    private static final JsonMapper<AchievementInstanceJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_ACHIEVEMENTINSTANCE_JSONMODEL_ACHIEVEMENTINSTANCEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(AchievementInstanceJsonModel.class);
    private JsonMapper<BaseApiResponse<AchievementInstanceJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<AchievementInstanceJsonModel>>() {} );

    @Override
    public final AchievementInstanceApiResponse parse(JsonParser jsonParser) throws IOException {
        AchievementInstanceApiResponse achievementInstanceApiResponse = new AchievementInstanceApiResponse();
        // A fresh parser has no current token yet, so it is moved onto the first one before the
        // object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as an array or JSON null, is skipped as a whole and
        // gives null, not an empty response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(achievementInstanceApiResponse, fieldName, jsonParser);
            // A value that parseField left unread, such as a nested object under an unknown name,
            // is skipped here so the next loop step lands on the next field name.
            jsonParser.skipChildren();
        }
        return achievementInstanceApiResponse;
    }

    @Override
    public final void parseField(AchievementInstanceApiResponse obj, String str, JsonParser jsonParser) throws IOException {
        if ("result".equals(str)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<AchievementInstanceJsonModel> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_ACHIEVEMENTINSTANCE_JSONMODEL_ACHIEVEMENTINSTANCEJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser));
                }
                obj.setResults(arrayList);
                return;
            }
            // A "result" that is not an array, such as JSON null, gives an empty list.
            obj.setResults(new ArrayList<>());
            return;
        }
        // Fields other than "result" go to the BaseApiResponse mapper, which fills the inherited
        // state of the same object.
        parentObjectMapper.parseField(obj, str, jsonParser);
    }

    @Override
    public final void serialize(AchievementInstanceApiResponse obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<AchievementInstanceJsonModel> results = obj.results;
        if (results != null) {
            jsonGenerator.writeFieldName("result");
            jsonGenerator.writeStartArray();
            for (AchievementInstanceJsonModel achievementinstancejsonmodel : results) {
                // Null elements are left out, so a list holding nulls writes a shorter array.
                if (achievementinstancejsonmodel != null) {
                    VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_ACHIEVEMENTINSTANCE_JSONMODEL_ACHIEVEMENTINSTANCEJSONMODEL__JSONOBJECTMAPPER.serialize(achievementinstancejsonmodel, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false keeps the parent from opening and closing a second object, so its fields
        // join the one started above.
        parentObjectMapper.serialize(obj, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
