/*
 * Converts a FoodInstanceApiResponseJsonModel to and from JSON. The "result" array is handled
 * here, and each element goes through the FoodInstanceJsonModel mapper. All other fields are
 * passed to the mapper for BaseApiResponse. When writing, "result" comes first and the parent's
 * fields follow inside the same object.
 */
package velrato.android.common.structure.domain.api.foodinstance.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.foodinstance.jsonmodel.FoodInstanceJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FoodInstanceApiResponseJsonModel$$JsonObjectMapper extends JsonMapper<FoodInstanceApiResponseJsonModel> {
  /**
   * Held per mapper instance; it takes every field parseField does not name, in both directions.
   */
  private JsonMapper<BaseApiResponse<FoodInstanceJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<FoodInstanceJsonModel>>(){});

  private static final JsonMapper<FoodInstanceJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_FOODINSTANCE_JSONMODEL_FOODINSTANCEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(FoodInstanceJsonModel.class);

  @Override
  public final FoodInstanceApiResponseJsonModel parse(JsonParser jsonParser) throws IOException {
    FoodInstanceApiResponseJsonModel instance = new FoodInstanceApiResponseJsonModel();
    // Only a parser with no current token is advanced, so an enclosing mapper can hand over one
    // already on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, gives null instead of an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes a nested value that parseField did not read; after a parsed "result" array the
      // parser is on END_ARRAY and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FoodInstanceApiResponseJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FoodInstanceJsonModel> list = new ArrayList<FoodInstanceJsonModel>();
        // Each element is parsed in place; a null element is added as a null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FoodInstanceJsonModel item = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_FOODINSTANCE_JSONMODEL_FOODINSTANCEJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.results = list;
      } else {
        // A "result" that is null or a scalar leaves the list null.
        instance.results = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(FoodInstanceApiResponseJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<FoodInstanceJsonModel> lslist = object.results;
    // Without a list the "result" key is omitted; null entries are not written, so the array can
    // be shorter than the list.
    if (lslist != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (FoodInstanceJsonModel lslistItem : lslist) {
        if (lslistItem != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_FOODINSTANCE_JSONMODEL_FOODINSTANCEJSONMODEL__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false writes the parent's fields without a second pair of braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
