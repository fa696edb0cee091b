/*
 * Reads and writes PlanInstanceApiResponse as JSON with Jackson streaming. parse loops over one
 * object's fields and passes each value to parseField. parseField builds results from the "result"
 * array through the PlanInstanceJsonModel mapper and hands any other key to the mapper for
 * BaseApiResponse. serialize writes "result" first and then has the parent mapper add its fields
 * inside the same braces.
 */
package velrato.android.common.structure.domain.api.planinstance.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.planinstance.jsonmodel.PlanInstanceJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PlanInstanceApiResponse$$JsonObjectMapper extends JsonMapper<PlanInstanceApiResponse> {
  /**
   * Element mapper, looked up once for the class and reused for every entry in both directions.
   */
  private static final JsonMapper<PlanInstanceJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_PLANINSTANCE_JSONMODEL_PLANINSTANCEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlanInstanceJsonModel.class);
  /**
   * Parent mapper; it covers every key this class does not read itself.
   */
  private JsonMapper<BaseApiResponse<PlanInstanceJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<PlanInstanceJsonModel>>() {});

  @Override
  public final PlanInstanceApiResponse parse(JsonParser jsonParser) throws IOException {
    PlanInstanceApiResponse instance = new PlanInstanceApiResponse();
    // Advances only when the parser has not yet produced a token, so a parser positioned by an
    // outer mapper is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null instead of an empty response, and its contents are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the field's value before dispatch.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array that parseField did not read, keeping the loop on field names;
      // after a fully read value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(PlanInstanceApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // A "result" that is not an array, such as null, sets results to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlanInstanceJsonModel> collection = new ArrayList<PlanInstanceJsonModel>();
        // Each element parse stops on that element's END_OBJECT, so the next token is the
        // following element or the closing bracket; JSON null elements are added as null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlanInstanceJsonModel mappedValue;
          mappedValue = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_PLANINSTANCE_JSONMODEL_PLANINSTANCEJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);

          collection.add(mappedValue);
        }
        instance.results = collection;
      } else {
        instance.results = null;
      }
    } else {
      // Keys other than "result" go to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(PlanInstanceApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<PlanInstanceJsonModel> list_results = object.results;
    // With a null list no "result" key is written; an empty list still writes an empty array.
    if (list_results != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (PlanInstanceJsonModel planInstanceJsonModel : list_results) {
        // Null entries are skipped, so a list of three with one null writes two objects.
        if (planInstanceJsonModel != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_PLANINSTANCE_JSONMODEL_PLANINSTANCEJSONMODEL__JSONOBJECTMAPPER.serialize(planInstanceJsonModel, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false keeps the parent's fields inside the object opened here.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
