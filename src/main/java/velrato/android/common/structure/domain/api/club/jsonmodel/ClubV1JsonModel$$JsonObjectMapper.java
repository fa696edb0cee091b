/*
 * Converts between JSON objects and ClubV1JsonModel instances using a Jackson streaming parser and
 * generator, as a LoganSquare JsonMapper. parse walks the object's keys and hands each value to
 * parseField, which matches the key against fixed JSON names and stores the value in the matching
 * public field, ignoring unknown keys. The gps_location object and the elements of the
 * opening_periods and services arrays go to three shared nested mappers, which serialize also uses
 * to write those parts back. serialize writes keys in the order parseField tests them, omitting
 * null references but always writing the three numeric fields.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

public final class ClubV1JsonModel$$JsonObjectMapper extends JsonMapper<ClubV1JsonModel> {

  /**
   * Nested mappers are looked up from LoganSquare once, when this class is initialised, and shared
   * by every parse and serialize call; the next two fields work the same way.
   */
  private static final JsonMapper<ClubServiceJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubServiceJsonModel.class);

  private static final JsonMapper<ClubLocationJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBLOCATIONJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubLocationJsonModel.class);

  private static final JsonMapper<ClubOpeningPeriodJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBOPENINGPERIODJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubOpeningPeriodJsonModel.class);

  /**
   * Returns a populated model, or null when the current value is not a JSON object; on return the
   * parser sits on the last token of that value, so an enclosing loop can simply call nextToken.
   */
  @Override
  public ClubV1JsonModel parse(JsonParser jsonParser) throws IOException {
    ClubV1JsonModel instance = new ClubV1JsonModel();
    // A fresh parser has no current token yet, while a nested call from an enclosing mapper
    // arrives already on START_OBJECT, so the advance happens only in the first case.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a non-object value, skipChildren jumps past a whole array to its END_ARRAY and does
    // nothing for a scalar such as null or 5.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key whose value is an object or array, this skips the whole nested value so
      // the next nextToken lands on the next key; after a scalar, or after a nested parse that
      // stopped on END_OBJECT or END_ARRAY, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Expects the parser on the value token; a repeated key overwrites the earlier value, and an
   * unmatched key leaves the instance unchanged.
   */
  @Override
  public void parseField(ClubV1JsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accent_color".equals(fieldName)) {
      // getValueAsString returns the text of any scalar and the null default for JSON null or an
      // object or array, so "accent_color": 7 stores "7".
      instance.accentColor = jsonParser.getValueAsString((String) null);
    } else if ("android_application_id".equals(fieldName)) {
      instance.androidApplicationId = jsonParser.getValueAsString((String) null);
    } else if ("background".equals(fieldName)) {
      instance.background = jsonParser.getValueAsString((String) null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString((String) null);
    } else if ("classes_link".equals(fieldName)) {
      instance.classesLink = jsonParser.getValueAsString((String) null);
    } else if ("club_id".equals(fieldName)) {
      // getValueAsInt coerces instead of failing: "42" gives 42, 3.9 gives 3, and null or
      // unparseable text gives 0, the same as an absent key.
      instance.clubId = jsonParser.getValueAsInt();
    } else if ("club_info_cover_image".equals(fieldName)) {
      instance.clubInfoCoverImage = jsonParser.getValueAsString((String) null);
    } else if ("club_info_link".equals(fieldName)) {
      instance.clubInfoLink = jsonParser.getValueAsString((String) null);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString((String) null);
    } else if ("country_code".equals(fieldName)) {
      instance.countryCode = jsonParser.getValueAsString((String) null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("domain".equals(fieldName)) {
      instance.domain = jsonParser.getValueAsString((String) null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString((String) null);
    } else if ("fb_page".equals(fieldName)) {
      instance.fbPage = jsonParser.getValueAsString((String) null);
    } else if ("formatted_address".equals(fieldName)) {
      instance.formattedAddress = jsonParser.getValueAsString((String) null);
    } else if ("gps_location".equals(fieldName)) {
      // The nested mapper consumes the whole object and stops on its END_OBJECT; a non-object
      // value such as null makes it return null.
      instance.gpsLocation = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBLOCATIONJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("gradient_dark".equals(fieldName)) {
      instance.gradientDark = jsonParser.getValueAsString((String) null);
    } else if ("gradient_light".equals(fieldName)) {
      instance.gradientLight = jsonParser.getValueAsString((String) null);
    } else if ("ios_app_id".equals(fieldName)) {
      instance.iosAppId = jsonParser.getValueAsString((String) null);
    } else if ("lang".equals(fieldName)) {
      instance.lang = jsonParser.getValueAsString((String) null);
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("opening_notes".equals(fieldName)) {
      instance.openingNotes = jsonParser.getValueAsString((String) null);
    } else if ("opening_periods".equals(fieldName)) {
      // Only an array produces a list; any other value, including null or a lone object, sets the
      // field to null, replacing a list stored by an earlier duplicate key.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<ClubOpeningPeriodJsonModel> openingPeriods = new java.util.ArrayList<ClubOpeningPeriodJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ClubOpeningPeriodJsonModel openingPeriod;
          // The loop has already advanced onto the element, so the nested parse starts on it; a
          // non-object element yields null, which is still added, so [{...}, 5] gives a two-entry
          // list whose second entry is null.
          openingPeriod = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBOPENINGPERIODJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          openingPeriods.add(openingPeriod);
        }
        instance.openingPeriods = openingPeriods;
      } else {
        instance.openingPeriods = null;
      }
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString((String) null);
    } else if ("portal_group_id".equals(fieldName)) {
      instance.portalGroupId = jsonParser.getValueAsInt();
    } else if ("print_logo".equals(fieldName)) {
      instance.printLogo = jsonParser.getValueAsString((String) null);
    } else if ("pro_link".equals(fieldName)) {
      instance.proLink = jsonParser.getValueAsString((String) null);
    } else if ("services".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<ClubServiceJsonModel> services = new java.util.ArrayList<ClubServiceJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ClubServiceJsonModel service;
          service = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          services.add(service);
        }
        instance.services = services;
      } else {
        instance.services = null;
      }
    } else if ("street_name".equals(fieldName)) {
      instance.streetName = jsonParser.getValueAsString((String) null);
    } else if ("timestamp_edit".equals(fieldName)) {
      // Uses the same coercion as the int fields, defaulting to 0 for null or non-numeric text.
      instance.timestampEdit = jsonParser.getValueAsLong();
    } else if ("url_id".equals(fieldName)) {
      instance.urlId = jsonParser.getValueAsString((String) null);
    } else if ("website".equals(fieldName)) {
      instance.website = jsonParser.getValueAsString((String) null);
    } else if ("zipcode".equals(fieldName)) {
      instance.zipcode = jsonParser.getValueAsString((String) null);
    }
  }

  /**
   * With writeStartAndEnd false only the fields are written, into an object the caller has already
   * opened. The object argument must not be null, since every field is read unconditionally.
   */
  @Override
  public void serialize(ClubV1JsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out instead of written as JSON null; parsing the output gives null for
    // them either way.
    if (object.accentColor != null) {
      jsonGenerator.writeStringField("accent_color", object.accentColor);
    }

    if (object.androidApplicationId != null) {
      jsonGenerator.writeStringField("android_application_id", object.androidApplicationId);
    }

    if (object.background != null) {
      jsonGenerator.writeStringField("background", object.background);
    }

    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }

    if (object.classesLink != null) {
      jsonGenerator.writeStringField("classes_link", object.classesLink);
    }

    // A primitive has no null state, so club_id is always present, as 0 when parse never saw the
    // key.
    jsonGenerator.writeNumberField("club_id", object.clubId);

    if (object.clubInfoCoverImage != null) {
      jsonGenerator.writeStringField("club_info_cover_image", object.clubInfoCoverImage);
    }

    if (object.clubInfoLink != null) {
      jsonGenerator.writeStringField("club_info_link", object.clubInfoLink);
    }

    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }

    if (object.countryCode != null) {
      jsonGenerator.writeStringField("country_code", object.countryCode);
    }

    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }

    if (object.domain != null) {
      jsonGenerator.writeStringField("domain", object.domain);
    }

    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }

    if (object.fbPage != null) {
      jsonGenerator.writeStringField("fb_page", object.fbPage);
    }

    if (object.formattedAddress != null) {
      jsonGenerator.writeStringField("formatted_address", object.formattedAddress);
    }

    // The nested mapper writes its own braces because the generator is positioned after a field
    // name and needs a complete object value.
    if (object.gpsLocation != null) {
      jsonGenerator.writeFieldName("gps_location");
      VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBLOCATIONJSONMODEL__JSONOBJECTMAPPER.serialize(object.gpsLocation, jsonGenerator, true);
    }

    if (object.gradientDark != null) {
      jsonGenerator.writeStringField("gradient_dark", object.gradientDark);
    }

    if (object.gradientLight != null) {
      jsonGenerator.writeStringField("gradient_light", object.gradientLight);
    }

    if (object.iosAppId != null) {
      jsonGenerator.writeStringField("ios_app_id", object.iosAppId);
    }

    if (object.lang != null) {
      jsonGenerator.writeStringField("lang", object.lang);
    }

    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (object.openingNotes != null) {
      jsonGenerator.writeStringField("opening_notes", object.openingNotes);
    }

    // A null list omits the key while an empty list writes an empty array, and parsing these back
    // gives null and an empty list respectively.
    List<ClubOpeningPeriodJsonModel> openingPeriods = object.openingPeriods;
    if (openingPeriods != null) {
      jsonGenerator.writeFieldName("opening_periods");
      jsonGenerator.writeStartArray();

      for (ClubOpeningPeriodJsonModel openingPeriod : openingPeriods) {
        // Null entries are dropped, so the two-entry list parsed from [{...}, 5] is written as a
        // one-element array.
        if (openingPeriod != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBOPENINGPERIODJSONMODEL__JSONOBJECTMAPPER.serialize(openingPeriod, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }

    jsonGenerator.writeNumberField("portal_group_id", object.portalGroupId);

    if (object.printLogo != null) {
      jsonGenerator.writeStringField("print_logo", object.printLogo);
    }

    if (object.proLink != null) {
      jsonGenerator.writeStringField("pro_link", object.proLink);
    }

    List<ClubServiceJsonModel> services = object.services;
    if (services != null) {
      jsonGenerator.writeFieldName("services");
      jsonGenerator.writeStartArray();

      for (ClubServiceJsonModel service : services) {
        if (service != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER.serialize(service, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.streetName != null) {
      jsonGenerator.writeStringField("street_name", object.streetName);
    }

    // Always written as a long, 0 when never set.
    jsonGenerator.writeNumberField("timestamp_edit", object.timestampEdit);

    if (object.urlId != null) {
      jsonGenerator.writeStringField("url_id", object.urlId);
    }

    if (object.website != null) {
      jsonGenerator.writeStringField("website", object.website);
    }

    if (object.zipcode != null) {
      jsonGenerator.writeStringField("zipcode", object.zipcode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
