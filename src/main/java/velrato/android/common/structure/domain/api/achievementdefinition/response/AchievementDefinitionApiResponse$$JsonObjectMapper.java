/*
 * Reads and writes the achievement definition list response. parse walks the top-level object.
 * parseField turns the result array into AchievementDefinitionJsonModel items through the element
 * mapper and hands every other key to the BaseApiResponse mapper, which handles the shared
 * response fields. serialize writes the result array first, then writes the parent's fields into
 * the same object.
 */
package velrato.android.common.structure.domain.api.achievementdefinition.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AchievementDefinitionApiResponse$$JsonObjectMapper extends JsonMapper<AchievementDefinitionApiResponse> {
  /**
   * A single mapper for the list elements, looked up once when the class loads.
   */
  private static final JsonMapper<AchievementDefinitionJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_ACHIEVEMENTDEFINITION_JSONMODEL_ACHIEVEMENTDEFINITIONJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(AchievementDefinitionJsonModel.class);
  /**
   * Mapper for the fields inherited from BaseApiResponse, parameterised with the element type.
   */
  private JsonMapper<BaseApiResponse<AchievementDefinitionJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<AchievementDefinitionJsonModel>>() {
  });

  @Override
  public AchievementDefinitionApiResponse parse(JsonParser jsonParser) throws IOException {
    AchievementDefinitionApiResponse instance = new AchievementDefinitionApiResponse();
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
  public void parseField(AchievementDefinitionApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // Only an array is read as a list. Any other value, JSON null included, sets definitions to
      // null instead of keeping the default empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<AchievementDefinitionJsonModel> list = new ArrayList<AchievementDefinitionJsonModel>();
        // Each element parse stops on that element's END_OBJECT, so the next nextToken moves to
        // the following element or to the closing bracket. A non-object element is skipped and
        // adds null. For [{…},{…}] the list ends with two items.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AchievementDefinitionJsonModel item = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_ACHIEVEMENTDEFINITION_JSONMODEL_ACHIEVEMENTDEFINITIONJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.setDefinitions((List<AchievementDefinitionJsonModel>) list);
      } else {
        instance.setDefinitions((List<AchievementDefinitionJsonModel>) null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AchievementDefinitionApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AchievementDefinitionJsonModel> lslist = object.definitions;
    // A null list writes no result key at all, and null elements inside a list are left out of the
    // array.
    if (lslist != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (AchievementDefinitionJsonModel lslistElement : lslist) {
        if (lslistElement != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_ACHIEVEMENTDEFINITION_JSONMODEL_ACHIEVEMENTDEFINITIONJSONMODEL__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The parent's fields go into the object already opened here, hence false.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
