/*
 * Converts coach-client JSON to and from CoachClientApiResponse using Jackson's streaming parser
 * and generator. parse walks each top-level field and hands it to parseField, which builds clients
 * from the "result" array through the element mapper and passes every other field to the mapper
 * for the BaseApiResponse parent. serialize writes clients under "result", then has the parent
 * mapper add its own fields to the same JSON object.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel.CoachClientJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CoachClientApiResponse$$JsonObjectMapper extends JsonMapper<CoachClientApiResponse> {
  /**
   * Shared by every instance; it parses and writes each element of the "result" array.
   */
  private static final JsonMapper<CoachClientJsonModel> VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_DOMAIN_API_COACH_CLIENT_JSONMODEL_COACHCLIENTJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(CoachClientJsonModel.class);
  /**
   * Handles the fields inherited from BaseApiResponse; the anonymous ParameterizedType subclass
   * carries the generic argument, which a plain class literal would lose.
   */
  private JsonMapper<BaseApiResponse<CoachClientJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<CoachClientJsonModel>>() {
  });

  @Override
  public final CoachClientApiResponse parse(JsonParser jsonParser) throws IOException {
    CoachClientApiResponse instance = new CoachClientApiResponse();
    // A parser that has not yet been advanced has no current token, so step onto the first one
    // before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not an object, such as a JSON null or an array, is skipped and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, because parseField reads the current token as the
      // value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left an unknown object or array unread, this skips past it so the next loop
      // step lands on the next field name; for scalars and consumed arrays it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(CoachClientApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // Only an array fills clients: "result": [] gives an empty list, while "result": null or a
      // scalar leaves clients null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CoachClientJsonModel> collection1 = new ArrayList<CoachClientJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own current token, and whatever the element mapper
          // returns is added as is.
          CoachClientJsonModel instance1 = VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_DOMAIN_API_COACH_CLIENT_JSONMODEL_COACHCLIENTJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(instance1);
        }
        instance.clients = collection1;
      } else {
        instance.clients = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(CoachClientApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no "result" key at all, not an empty array.
    List<CoachClientJsonModel> lslocalclients = object.clients;
    if (lslocalclients != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (CoachClientJsonModel lslocalclientsElement : lslocalclients) {
        // Null elements are dropped, so a list [a, null, b] is written as an array of two objects.
        if (lslocalclientsElement != null) {
          VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_DOMAIN_API_COACH_CLIENT_JSONMODEL_COACHCLIENTJSONMODEL__JSONOBJECTMAPPER.serialize(lslocalclientsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write only its fields, not a second pair of braces, so they
    // sit inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
