/*
 * Reads and writes PlanDefinitionApiResponse as JSON through Jackson's streaming parser and
 * generator. parse walks the fields of one object and hands each value to parseField. parseField
 * fills results from the "result" array using the element mapper and passes every other key to the
 * mapper for BaseApiResponse. serialize writes the "result" array first and then lets the parent
 * mapper add its fields to the same object, so only this method writes the outer braces.
 */
package velrato.android.common.structure.domain.api.plandefinition.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PlanDefinitionApiResponse$$JsonObjectMapper extends JsonMapper<PlanDefinitionApiResponse> {
  /**
   * Element mapper, looked up once for the class and reused for every array entry when parsing and
   * writing.
   */
  private static final JsonMapper<PlanDefinitionJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_PLANDEFINITION_JSONMODEL_PLANDEFINITIONJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlanDefinitionJsonModel.class);
  /**
   * Mapper for the parent type; it handles the fields this class does not declare itself.
   */
  private JsonMapper<BaseApiResponse<PlanDefinitionJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<PlanDefinitionJsonModel>>() {});

  @Override
  public final PlanDefinitionApiResponse parse(JsonParser jsonParser) throws IOException {
    PlanDefinitionApiResponse instance = new PlanDefinitionApiResponse();
    // A fresh parser has no current token yet, so it is advanced once; a parser that an enclosing
    // mapper has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped as a whole and
    // yields null rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the FIELD_NAME token onto the value, so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If an unknown key left the parser on an unread object or array, this skips it so the loop
      // resumes at the next field name; after a value that was fully read it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(PlanDefinitionApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // A "result" value that is not an array, for example null, clears results instead of
      // failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlanDefinitionJsonModel> collection = new ArrayList<PlanDefinitionJsonModel>();
        // Each element parse reads through that element's END_OBJECT, so nextToken lands on the
        // next element or on the closing bracket; a null element parses to null and stays in the
        // list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlanDefinitionJsonModel mappedValue;
          mappedValue = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_PLANDEFINITION_JSONMODEL_PLANDEFINITIONJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);

          collection.add(mappedValue);
        }
        instance.results = collection;
      } else {
        instance.results = null;
      }
    } else {
      // Every other key, including keys nobody maps, is left to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(PlanDefinitionApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<PlanDefinitionJsonModel> list_results = object.results;
    // A null list leaves out the "result" key entirely, while an empty list writes "result": [].
    if (list_results != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (PlanDefinitionJsonModel planDefinitionJsonModel : list_results) {
        // Null entries are dropped on write, so a list parsed from [null, {...}] writes back with
        // one element.
        if (planDefinitionJsonModel != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_PLANDEFINITION_JSONMODEL_PLANDEFINITIONJSONMODEL__JSONOBJECTMAPPER.serialize(planDefinitionJsonModel, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false makes the parent write its fields into the object already opened here rather than into
    // a nested object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
