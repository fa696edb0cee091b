/*
 * Reads and writes the JSON of a medical-info response with Jackson's streaming parser and
 * generator. parse walks the top-level object one field at a time and hands each field to
 * parseField. parseField fills the result list itself and passes every other field to the mapper
 * for the BaseApiResponse parent. serialize writes the list and then lets the parent mapper add
 * its own fields into the same object.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel.MedicalInfoJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MedicalInfoApiResponse$$JsonObjectMapper extends JsonMapper<MedicalInfoApiResponse> {
  /**
   * Static, so every instance shares one mapper that reads and writes each element of the result
   * array.
   */
  private static final JsonMapper<MedicalInfoJsonModel>
      MEDICAL_INFO_JSON_MODEL_MAPPER = LoganSquare.mapperFor(MedicalInfoJsonModel.class);

  private JsonMapper<BaseApiResponse<MedicalInfoJsonModel>> parentObjectMapper
      = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<MedicalInfoJsonModel>>() {
  });

  @Override
  public final MedicalInfoApiResponse parse(JsonParser jsonParser) throws IOException {
    MedicalInfoApiResponse instance = new MedicalInfoApiResponse();
    // A parser that has not been advanced yet has no current token, so it is moved once before the
    // object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a bare null or an array, is skipped whole and yields
    // null rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name onto its value, which parseField reads as the current token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any part of an object or array value that parseField left unread, so the next
      // loop step lands on a field name again.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(MedicalInfoApiResponse instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MedicalInfoJsonModel> collection1 = new ArrayList<MedicalInfoJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MedicalInfoJsonModel item1 = MEDICAL_INFO_JSON_MODEL_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.medicalInfos = collection1;
      } else {
        // A result that is not an array, such as JSON null, leaves medicalInfos null instead of
        // empty.
        instance.medicalInfos = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(MedicalInfoApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MedicalInfoJsonModel> lslocalmedicalInfos = object.medicalInfos;
    if (lslocalmedicalInfos != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (MedicalInfoJsonModel lslocalmedicalInfosElement : lslocalmedicalInfos) {
        // Null elements are left out of the written array, so a list of three with one null writes
        // two entries.
        if (lslocalmedicalInfosElement != null) {
          MEDICAL_INFO_JSON_MODEL_MAPPER.serialize(lslocalmedicalInfosElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // With false, the parent writes only its fields, inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
