/*
 * Reads and writes FoodPlanApiResponse with Jackson streaming. parse walks one JSON object and
 * hands each field to parseField, which fills the "result" array through the FoodPlanJsonModel
 * mapper and passes every other field to the BaseApiResponse mapper. serialize mirrors this,
 * writing "result" and then the parent's fields into one object.
 */
package velrato.android.common.structure.domain.api.foodplan.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.foodplan.jsonmodel.FoodPlanJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FoodPlanApiResponse$$JsonObjectMapper extends JsonMapper<FoodPlanApiResponse> {
  private static final JsonMapper<FoodPlanJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_FOODPLAN_JSONMODEL_FOODPLANJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(FoodPlanJsonModel.class);

  private JsonMapper<BaseApiResponse<FoodPlanJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<FoodPlanJsonModel>>() {});

  @Override
  public final FoodPlanApiResponse parse(JsonParser jsonParser) throws IOException {
    FoodPlanApiResponse instance = new FoodPlanApiResponse();
    // A freshly created parser has no current token yet, so it is advanced once, while one already
    // on the object is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, yields null instead of a
    // response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, so the loop's next token is always the
      // following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FoodPlanApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<FoodPlanJsonModel> collection = new ArrayList<FoodPlanJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper returns null for a non-object element, and that null is added to
          // the list as is.
          collection.add(VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_FOODPLAN_JSONMODEL_FOODPLANJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.results = collection;
      } else {
        // A "result" that is JSON null or any other non-array value leaves results null rather
        // than an empty list.
        instance.results = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(FoodPlanApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FoodPlanJsonModel> lresults = object.results;
    if (lresults != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();

      for (FoodPlanJsonModel element : lresults) {
        // Null elements are dropped, so a list of three with one null is written as an array of
        // two.
        if (element != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_FOODPLAN_JSONMODEL_FOODPLANJSONMODEL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write only its own fields, inside the object this method
    // opened.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
