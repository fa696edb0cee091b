/*
 * Converts a FoodDefinitionApiResponse to and from JSON. parse walks one object and hands each
 * field to parseField, which builds the "result" list itself and passes every other field to the
 * BaseApiResponse mapper. serialize writes "result" first and then lets that parent mapper add its
 * fields to the same object.
 */
package velrato.android.common.structure.domain.api.fooddefinition.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FoodDefinitionApiResponse$$JsonObjectMapper extends JsonMapper<FoodDefinitionApiResponse> {
  /**
   * Looked up once per mapper instance; it handles every field name other than "result", in both
   * parsing and writing.
   */
  private JsonMapper<BaseApiResponse<FoodDefinitionJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<FoodDefinitionJsonModel>>(){});

  private static final JsonMapper<FoodDefinitionJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_FOODDEFINITION_JSONMODEL_FOODDEFINITIONJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(FoodDefinitionJsonModel.class);

  @Override
  public final FoodDefinitionApiResponse parse(JsonParser jsonParser) throws IOException {
    FoodDefinitionApiResponse instance = new FoodDefinitionApiResponse();
    // A fresh parser has no current token, so it is advanced once; a parser already placed on a
    // value by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, gives null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any nested object or array that parseField left unread, so the next loop step
      // lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FoodDefinitionApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FoodDefinitionJsonModel> list = new ArrayList<FoodDefinitionJsonModel>();
        // A non-object element, such as null, comes back from the item mapper as null and is still
        // added, so the list may hold nulls.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FoodDefinitionJsonModel item = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_FOODDEFINITION_JSONMODEL_FOODDEFINITIONJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.mResults = list;
      } else {
        // Any non-array value, such as "result": null, leaves the list null.
        instance.mResults = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(FoodDefinitionApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<FoodDefinitionJsonModel> lslist = object.mResults;
    // A null list leaves out "result"; null elements are skipped, so [a, null, b] is written as
    // two objects.
    if (lslist != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (FoodDefinitionJsonModel lslistItem : lslist) {
        if (lslistItem != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_FOODDEFINITION_JSONMODEL_FOODDEFINITIONJSONMODEL__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false keeps the parent from opening or closing its own object, so its fields join this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
