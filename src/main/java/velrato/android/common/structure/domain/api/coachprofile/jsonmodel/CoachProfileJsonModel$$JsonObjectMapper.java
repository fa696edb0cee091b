/*
 * Reads and writes CoachProfileJsonModel as JSON. parse walks one object key by key and lets
 * parseField match each key against the snake_case names. parseField stores strings and longs, a
 * list of products read by the product mapper, and a list of skill strings. Unmatched keys are
 * ignored and their contents skipped. serialize writes the same keys back, omitting null strings
 * and lists but always writing both id numbers.
 */
package velrato.android.common.structure.domain.api.coachprofile.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CoachProfileJsonModel$$JsonObjectMapper extends JsonMapper<CoachProfileJsonModel> {

  /**
   * Static, so one product mapper is shared by every instance of this mapper; it reads and writes
   * each element of "products".
   */
  private static final JsonMapper<CoachProfileProductJsonModel> COACH_PROFILE_PRODUCT_JSON_MODEL_MAPPER = LoganSquare.mapperFor(CoachProfileProductJsonModel.class);

  @Override
  public final CoachProfileJsonModel parse(JsonParser jsonParser) throws IOException {
    CoachProfileJsonModel instance = new CoachProfileJsonModel();
    // An unread parser has no current token yet, so one step moves it onto the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, JSON null for example, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When the value was an object or array that parseField did not consume, such as an unknown
      // key's nested data, this skips past it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(CoachProfileJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bio".equals(fieldName)) {
      // getValueAsString(null) turns JSON null, or an object or array, into null, replacing the
      // field's empty-string default.
      String lS = jsonParser.getValueAsString(null);
      instance.bio = lS;
    } else if ("email".equals(fieldName)) {
      String lS = jsonParser.getValueAsString(null);
      instance.email = lS;
    } else if ("first_name".equals(fieldName)) {
      String lS = jsonParser.getValueAsString(null);
      instance.firstName = lS;
    } else if ("gender".equals(fieldName)) {
      String lS = jsonParser.getValueAsString(null);
      instance.gender = lS;
    } else if ("image".equals(fieldName)) {
      String lS = jsonParser.getValueAsString(null);
      instance.image = lS;
    } else if ("job_title".equals(fieldName)) {
      String lS = jsonParser.getValueAsString(null);
      instance.jobTitle = lS;
    } else if ("last_name".equals(fieldName)) {
      String lS = jsonParser.getValueAsString(null);
      instance.lastName = lS;
    } else if ("link".equals(fieldName)) {
      String lS = jsonParser.getValueAsString(null);
      instance.link = lS;
    } else if ("member_id".equals(fieldName)) {
      // getValueAsLong gives 0 for null or a value it cannot read as a number; a numeric string
      // such as "17" becomes 17.
      long lLong = jsonParser.getValueAsLong();
      instance.memberId = lLong;
    } else if ("phone".equals(fieldName)) {
      String lS = jsonParser.getValueAsString(null);
      instance.phone = lS;
    } else if ("products".equals(fieldName)) {
      // Only an array builds a list: null or any other value sets products to null, and [] gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CoachProfileProductJsonModel> collection1 = new ArrayList<CoachProfileProductJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element comes back null from the product mapper and is still added, so
          // the list can hold nulls.
          CoachProfileProductJsonModel item1 = COACH_PROFILE_PRODUCT_JSON_MODEL_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.products = collection1;
      } else {
        instance.products = null;
      }
    } else if ("skills".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each skill is read as a string, and a null element is kept as null.
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.skills = collection1;
      } else {
        instance.skills = null;
      }
    } else if ("user_id".equals(fieldName)) {
      long lLong = jsonParser.getValueAsLong();
      instance.userId = lLong;
    }
  }

  @Override
  public final void serialize(CoachProfileJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null string fields are left out, so an empty string is written but a null one is not.
    if (object.bio != null) {
      jsonGenerator.writeStringField("bio", object.bio);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (object.jobTitle != null) {
      jsonGenerator.writeStringField("job_title", object.jobTitle);
    }
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    // The primitive ids are written unconditionally, so an unset member_id appears as 0.
    jsonGenerator.writeNumberField("member_id", object.memberId);
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }

    List<CoachProfileProductJsonModel> lslist = object.products;
    if (lslist != null) {
      jsonGenerator.writeFieldName("products");
      jsonGenerator.writeStartArray();
      for (CoachProfileProductJsonModel lslistItem : lslist) {
        // Null products and null skills are skipped, so the written arrays can be shorter than the
        // lists.
        if (lslistItem != null) {
          COACH_PROFILE_PRODUCT_JSON_MODEL_MAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lslist2 = object.skills;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("skills");
      jsonGenerator.writeStartArray();
      for (String lslistItem2 : lslist2) {
        if (lslistItem2 != null) {
          jsonGenerator.writeString(lslistItem2);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("user_id", object.userId);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
