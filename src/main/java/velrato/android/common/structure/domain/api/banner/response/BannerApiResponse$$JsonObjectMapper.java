/*
 * Reads and writes BannerApiResponse JSON by streaming tokens. The mapper handles the result array
 * itself and hands every other key, and the inherited fields on output, to the BaseApiResponse
 * mapper. Parsing reads one object key by key, and serializing writes the banner array and then
 * the parent's fields into the same object.
 */
package velrato.android.common.structure.domain.api.banner.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.banner.jsonmodel.BannerJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BannerApiResponse$$JsonObjectMapper extends JsonMapper<BannerApiResponse> {
  private static final JsonMapper<BannerJsonModel> BANNER_JSON_MODEL_MAPPER = LoganSquare.mapperFor(BannerJsonModel.class);
  /**
   * The parent mapper handles the fields declared on BaseApiResponse, so only the banner list is
   * mapped here.
   */
  private JsonMapper<BaseApiResponse<BannerJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<BannerJsonModel>>() {});

  @Override
  public final BannerApiResponse parse(JsonParser jsonParser) throws IOException {
    final BannerApiResponse instance = new BannerApiResponse();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not an object, such as an array or a bare value, is skipped whole and
    // yields null rather than a partly filled response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each key the parser moves onto its value, and skipChildren then steps over any nested
    // structure that parseField left unread, so the loop always resumes at the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(BannerApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // A result value that is not an array, JSON null included, leaves banners null rather than
      // empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        
        ArrayList<BannerJsonModel> collection0 = new ArrayList<BannerJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BannerJsonModel item;
          
          // An element that is not an object parses to null and is still added, so the list can
          // hold null entries.
          item = BANNER_JSON_MODEL_MAPPER.parse(jsonParser);
          
          collection0.add(item);
        }
        instance.banners = collection0;
      } else {
        instance.banners = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(BannerApiResponse object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    
    List<BannerJsonModel> collection0 = object.banners;
    // A null list omits the result key entirely instead of writing null.
    if (collection0 != null) {
      generator.writeFieldName("result");
      generator.writeStartArray();
      for (BannerJsonModel element0 : collection0) {
        
        // Null entries are dropped on output, so an input list with nulls round-trips shorter.
        if (element0 != null) {
          BANNER_JSON_MODEL_MAPPER.serialize(element0, generator, true);
        }
      }
      generator.writeEndArray();
    }
    // False tells the parent not to open or close its own object, so its fields land inside the
    // object opened above.
    parentObjectMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
