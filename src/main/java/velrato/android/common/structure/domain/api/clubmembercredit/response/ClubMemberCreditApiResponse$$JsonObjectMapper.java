/*
 * Parses and writes the club member credit API response, where a "result" array holds credit
 * objects. It handles that array itself with the credit model mapper and passes every other key to
 * the generic BaseApiResponse mapper, so the base fields are filled in through the same loop. When
 * writing, the list comes first and the parent mapper then appends its fields inside the same
 * object.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.clubmembercredit.jsonmodel.ClubMemberCreditJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Convenience class to parse JSON into a model for API response for a club member credit */
public final class ClubMemberCreditApiResponse$$JsonObjectMapper extends JsonMapper<ClubMemberCreditApiResponse> {

  /**
   * This mapper is shared by every instance and parses or writes each element of the result array.
   */
  private static final JsonMapper<ClubMemberCreditJsonModel> CLUB_MEMBER_CREDIT_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubMemberCreditJsonModel.class);

  /**
   * Fetched through a ParameterizedType so that the mapper is bound to the base response with the
   * credit model as its element type.
   */
  private JsonMapper<BaseApiResponse<ClubMemberCreditJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ClubMemberCreditJsonModel>>(){});

  @Override // com.bluelinelabs.logansquare.JsonMapper
  public final ClubMemberCreditApiResponse parse(JsonParser jsonParser) throws IOException {
    ClubMemberCreditApiResponse result = new ClubMemberCreditApiResponse();
    if (jsonParser.getCurrentToken() == null) { jsonParser.nextToken(); }
    // A non-object response is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) { jsonParser.skipChildren(); return null; }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(result, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return result;
  }

  @Override // com.bluelinelabs.logansquare.JsonMapper
  public final void parseField(ClubMemberCreditApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key is "result" even though the Java field is named results.
    if ("result".equals(fieldName)) {
      // A result value that is not an array, such as JSON null, sets results to null rather than
      // to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ClubMemberCreditJsonModel> collection = new ArrayList<ClubMemberCreditJsonModel>();
        for (;;) {
          JsonToken t = jsonParser.nextToken();
          if(t == JsonToken.END_ARRAY) break;
          // The parser sits on each element's first token, so the element mapper does not advance
          // it again; an element that is not an object is added as null.
          collection.add(CLUB_MEMBER_CREDIT_JSON_MODEL_MAPPER.parse(jsonParser));
        }
        instance.results = collection;
      } else {
        instance.results = null;
      }
    } else {
      // Any key other than result is handed to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override // com.bluelinelabs.logansquare.JsonMapper
  public final void serialize(ClubMemberCreditApiResponse object, JsonGenerator jsonGenerator, boolean writeStart) throws IOException {
    if (writeStart) { jsonGenerator.writeStartObject(); }
    List<ClubMemberCreditJsonModel> lslist = object.results;
    if (lslist != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so a list containing nulls is written out shorter.
      for (ClubMemberCreditJsonModel lsItem : lslist) {
        if (lsItem != null) {
          CLUB_MEMBER_CREDIT_JSON_MODEL_MAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write its fields into the object that is already open,
    // without starting a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStart) {
      jsonGenerator.writeEndObject();
    }
  }
}
