/*
 * Converts a club services response to and from JSON, where its list of service models sits under
 * the key "result". parse walks the top-level object and passes each key to parseField, and
 * serialize writes the same key, so the two must change together. Any other key is skipped, not
 * kept.
 */
package velrato.android.common.structure.domain.api.club.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ClubServicesApiResponse$$JsonObjectMapper extends JsonMapper<ClubServicesApiResponse> {
  private static final JsonMapper<ClubServiceJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubServiceJsonModel.class);

  @Override
  public final ClubServicesApiResponse parse(JsonParser jsonParser) throws IOException {
    ClubServicesApiResponse instance = new ClubServicesApiResponse();
    // A fresh parser has no current token, so it is advanced once; a parser a caller has already
    // positioned is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, such as an array, is skipped whole and null is
    // returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value that parseField left unread, such as an object under an unknown key.
      // After a parsed array the current token is END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ClubServicesApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ClubServiceJsonModel> collection1 = new ArrayList<ClubServiceJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ClubServiceJsonModel item1;

          item1 = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          
          collection1.add(item1);
        }
        instance.results = collection1;
      } else {
        // A "result" that is not an array, such as null or an object, sets the list to null.
        instance.results = null;
      }
    }
  }

  @Override
  public final void serialize(ClubServicesApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ClubServiceJsonModel> lslocalResults = object.results;
    if (lslocalResults != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();

      for (ClubServiceJsonModel lslocalResultsElement : lslocalResults) {
        // Null elements are dropped, so a three-item list with one null writes two items. A null
        // list writes no "result" key at all.
        if (lslocalResultsElement != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER.serialize(lslocalResultsElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
