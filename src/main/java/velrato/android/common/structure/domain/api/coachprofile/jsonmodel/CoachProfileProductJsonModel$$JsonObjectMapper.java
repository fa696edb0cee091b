/*
 * Reads and writes a coach product as JSON, mapping the keys currency_sign, name and price to
 * string fields. parse walks one object and sends each key to parseField, which ignores any other
 * key. serialize writes only the fields that are not null.
 */
package velrato.android.common.structure.domain.api.coachprofile.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CoachProfileProductJsonModel$$JsonObjectMapper extends JsonMapper<CoachProfileProductJsonModel> {

  @Override
  public final CoachProfileProductJsonModel parse(JsonParser jsonParser) throws IOException {
    CoachProfileProductJsonModel instance = new CoachProfileProductJsonModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or a string, is skipped and yields null, which
    // the profile mapper then adds to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested data under unknown keys so the loop's next token is the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(CoachProfileProductJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("currency_sign".equals(fieldName)) {
      String lS = jsonParser.getValueAsString(null);
      instance.currencySign = lS;
    } else if ("name".equals(fieldName)) {
      String lS = jsonParser.getValueAsString(null);
      instance.name = lS;
    } else if ("price".equals(fieldName)) {
      // price is kept as text, so a numeric value such as 9.5 is read as the string "9.5".
      String lS = jsonParser.getValueAsString(null);
      instance.price = lS;
    }
  }

  @Override
  public final void serialize(CoachProfileProductJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.currencySign != null) {
      jsonGenerator.writeStringField("currency_sign", object.currencySign);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
