/*
 * Reads and writes ActivityApiResponse. Its own key is "result", which holds an array of activity
 * objects, and every other key goes to the mapper for BaseApiResponse<ActivityJsonModel>. parse
 * loops over the object's keys in the same way as the activity mapper. parseField builds the list
 * by calling the activity mapper once per element. serialize writes the "result" array first and
 * then has the parent mapper add its fields to the same object.
 */
package velrato.android.common.structure.domain.api.activity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;

import java.io.IOException;

public final class ActivityApiResponse$$JsonObjectMapper extends JsonMapper<ActivityApiResponse> {
  /**
   * Looked up once when the class loads and reused for every array element.
   */
  private static final JsonMapper<ActivityJsonModel> ACTIVITY_JSON_MODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityJsonModel.class);

  private JsonMapper<BaseApiResponse<ActivityJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ActivityJsonModel>>() {});

  @Override
  public ActivityApiResponse parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    ActivityApiResponse instance = new ActivityApiResponse();
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ActivityApiResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // The JSON key is "result", while the Java field is results.
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.List<ActivityJsonModel> list141 = new java.util.ArrayList<ActivityJsonModel>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          ActivityJsonModel value141;

          // The element mapper returns null for any element that is not an object, so the list can
          // hold null entries.
          value141 = ACTIVITY_JSON_MODEL__JSONOBJECTMAPPER.parse(jsonParser);

          list141.add(value141);
        }
        instance.setResults(list141);
      } else {
        // A non-array value, including JSON null, stores null in place of the default empty list.
        // If the key never appears, the empty list stays.
        instance.setResults(null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ActivityApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<ActivityJsonModel> lslist = object.results;
    if (lslist != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();

      for (ActivityJsonModel lslistElement : lslist) {
        if (lslistElement != null) {
          // Passing true makes each activity its own object inside the array.
          ACTIVITY_JSON_MODEL__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Called with writeStartAndEnd false so the parent's fields land inside the object opened
    // above rather than in a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
