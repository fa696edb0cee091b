/*
 * Reads and writes ClubV0JsonModel as a flat JSON object with snake_case keys, using the Jackson
 * streaming parser and generator under the LoganSquare JsonMapper contract. parse walks the object
 * token by token. It hands each key to parseField with the parser already on that key's value.
 * parseField sets the matching field, passes nested objects and list elements to the five model
 * mappers held in static fields, and ignores unknown keys. serialize writes the fields back in the
 * same alphabetical key order. It omits null references but always writes the three primitive
 * numbers.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ClubV0JsonModel$$JsonObjectMapper extends JsonMapper<ClubV0JsonModel> {
  /**
   * Each of these five mappers handles one nested model type. They are resolved once when the
   * class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<ClubFeatureJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBFEATUREJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubFeatureJsonModel.class);
  private static final JsonMapper<CoachMembershipJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_COACHMEMBERSHIPJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(CoachMembershipJsonModel.class);
  private static final JsonMapper<ClubServiceJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubServiceJsonModel.class);
  private static final JsonMapper<ClubLocationJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBLOCATIONJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubLocationJsonModel.class);
  private static final JsonMapper<ClubOpeningPeriodJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBOPENINGPERIODJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubOpeningPeriodJsonModel.class);

  @Override
  public final ClubV0JsonModel parse(JsonParser jsonParser) throws IOException {
    ClubV0JsonModel instance = new ClubV0JsonModel();
    // A fresh parser has no current token yet, so it is advanced once. A parser that already sits
    // on the value, as when another mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null or a bare array, yields null rather than an
    // empty model. skipChildren moves past a whole array or object so the caller's parser stays in
    // step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token: the name is read, the parser steps onto the value,
    // and parseField reads it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the parser is still on the start of an object or array, as happens for an unknown key,
      // skipChildren jumps to its matching end. After a scalar, a nested mapper or a list loop the
      // parser is not on a start token, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ClubV0JsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accent_color".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, so "accent_color": null leaves the
      // field null. Every other string branch below behaves the same way.
      instance.accentColor = jsonParser.getValueAsString(null);
    } else if ("affiliate_shop_link".equals(fieldName)) {
      instance.affiliateShopLink = jsonParser.getValueAsString(null);
    } else if ("android_application_id".equals(fieldName)) {
      instance.androidApplicationId = jsonParser.getValueAsString(null);
    } else if ("background".equals(fieldName)) {
      instance.background = jsonParser.getValueAsString(null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("classes_link".equals(fieldName)) {
      instance.classesLink = jsonParser.getValueAsString(null);
    } else if ("club_info_cover_image".equals(fieldName)) {
      instance.clubInfoCoverImage = jsonParser.getValueAsString(null);
    } else if ("club_info_link".equals(fieldName)) {
      instance.clubInfoLink = jsonParser.getValueAsString(null);
    } else if ("coach_app_membership".equals(fieldName)) {
      // The nested mapper gets the parser positioned on this key's value. A non-object value here
      // leads to whatever that mapper returns for it.
      instance.coachAppMembership = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_COACHMEMBERSHIPJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("country_code".equals(fieldName)) {
      instance.countryCode = jsonParser.getValueAsString(null);
    } else if ("currency_sign".equals(fieldName)) {
      instance.currencySign = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("domain".equals(fieldName)) {
      instance.domain = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("enabled_devices".equals(fieldName)) {
      // Only a JSON array builds a list; any other value, null included, sets the field to null.
      // So "enabled_devices": [] gives an empty list, while "enabled_devices": null gives null. A
      // null element inside the array is added as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null));
        }
        instance.enabledDevices = list;
      } else {
        instance.enabledDevices = null;
      }
    } else if ("fb_page".equals(fieldName)) {
      instance.fbPage = jsonParser.getValueAsString(null);
    } else if ("features".equals(fieldName)) {
      instance.features = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBFEATUREJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("formatted_address".equals(fieldName)) {
      instance.formattedAddress = jsonParser.getValueAsString(null);
    } else if ("gps_location".equals(fieldName)) {
      instance.gpsLocation = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBLOCATIONJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("gradient_dark".equals(fieldName)) {
      instance.gradientDark = jsonParser.getValueAsString(null);
    } else if ("gradient_light".equals(fieldName)) {
      instance.gradientLight = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // Read as an int with no null check, so the value must be a numeric token. When the key is
      // absent, id keeps the int default 0.
      instance.id = jsonParser.getIntValue();
    } else if ("ios_app_id".equals(fieldName)) {
      instance.iosAppId = jsonParser.getValueAsString(null);
    } else if ("is_freemium_coaching".equals(fieldName)) {
      // The explicit VALUE_NULL test keeps the boxed Boolean null for a JSON null instead of
      // calling getBooleanValue on that token. The same test guards is_nonfitness below.
      instance.isFreemiumCoaching = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getBooleanValue() : null;
    } else if ("is_nonfitness".equals(fieldName)) {
      instance.isNonfitness = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getBooleanValue() : null;
    } else if ("lang".equals(fieldName)) {
      instance.lang = jsonParser.getValueAsString(null);
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("opening_notes".equals(fieldName)) {
      instance.openingNotes = jsonParser.getValueAsString(null);
    } else if ("opening_periods".equals(fieldName)) {
      // Same array rule as enabled_devices, but the opening-period mapper reads each element. It
      // starts on the element's first token, and the loop's nextToken then moves past the element.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel> list = new ArrayList<velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBOPENINGPERIODJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.openingPeriods = list;
      } else {
        instance.openingPeriods = null;
      }
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("portal_group_id".equals(fieldName)) {
      // Like id, this is a number read with no null check, and an absent key leaves 0.
      instance.portalGroupId = jsonParser.getIntValue();
    } else if ("print_logo".equals(fieldName)) {
      instance.printLogo = jsonParser.getValueAsString(null);
    } else if ("pro_link".equals(fieldName)) {
      instance.proLink = jsonParser.getValueAsString(null);
    } else if ("services".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel> list = new ArrayList<velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.services = list;
      } else {
        instance.services = null;
      }
    } else if ("street_name".equals(fieldName)) {
      instance.streetName = jsonParser.getValueAsString(null);
    } else if ("superclub_id".equals(fieldName)) {
      // A JSON null keeps the boxed superclubId null instead of being read through getLongValue.
      instance.superclubId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
    } else if ("timestamp_edit".equals(fieldName)) {
      // Read as a long with no null check, so a timestamp too large for an int still fits. An
      // absent key leaves 0.
      instance.timestampEdit = jsonParser.getLongValue();
    } else if ("url_id".equals(fieldName)) {
      instance.urlId = jsonParser.getValueAsString(null);
    } else if ("website".equals(fieldName)) {
      instance.website = jsonParser.getValueAsString(null);
    } else if ("zipcode".equals(fieldName)) {
      instance.zipcode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public final void serialize(ClubV0JsonModel instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the fields are written, so a caller can place them inside an object it has
    // opened and will close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null references are left out rather than written as JSON null. Parsing that output never
    // assigns them, so a null field stays null across a round trip.
    if (instance.accentColor != null) {
      jsonGenerator.writeStringField("accent_color", instance.accentColor);
    }
    if (instance.affiliateShopLink != null) {
      jsonGenerator.writeStringField("affiliate_shop_link", instance.affiliateShopLink);
    }
    if (instance.androidApplicationId != null) {
      jsonGenerator.writeStringField("android_application_id", instance.androidApplicationId);
    }
    if (instance.background != null) {
      jsonGenerator.writeStringField("background", instance.background);
    }
    if (instance.city != null) {
      jsonGenerator.writeStringField("city", instance.city);
    }
    if (instance.classesLink != null) {
      jsonGenerator.writeStringField("classes_link", instance.classesLink);
    }
    if (instance.clubInfoCoverImage != null) {
      jsonGenerator.writeStringField("club_info_cover_image", instance.clubInfoCoverImage);
    }
    if (instance.clubInfoLink != null) {
      jsonGenerator.writeStringField("club_info_link", instance.clubInfoLink);
    }
    if (instance.coachAppMembership != null) {
      jsonGenerator.writeFieldName("coach_app_membership");
      // true wraps the nested model in its own braces, because it is the value under this key
      // rather than fields of this object. The features and gps_location branches below do the
      // same.
      VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_COACHMEMBERSHIPJSONMODEL__JSONOBJECTMAPPER.serialize(instance.coachAppMembership, jsonGenerator, true);
    }
    if (instance.color != null) {
      jsonGenerator.writeStringField("color", instance.color);
    }
    if (instance.countryCode != null) {
      jsonGenerator.writeStringField("country_code", instance.countryCode);
    }
    if (instance.currencySign != null) {
      jsonGenerator.writeStringField("currency_sign", instance.currencySign);
    }
    if (instance.description != null) {
      jsonGenerator.writeStringField("description", instance.description);
    }
    if (instance.domain != null) {
      jsonGenerator.writeStringField("domain", instance.domain);
    }
    if (instance.email != null) {
      jsonGenerator.writeStringField("email", instance.email);
    }
    // A null list is omitted, while an empty list is written as []. Null entries are skipped, so
    // ["a", null, "b"] is written as ["a","b"] and reads back with two elements, not three.
    List<String> lslist = instance.enabledDevices;
    if (lslist != null) {
      jsonGenerator.writeFieldName("enabled_devices");
      jsonGenerator.writeStartArray();
      for (String value : lslist) {
        if (value != null) {
          jsonGenerator.writeString(value);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (instance.fbPage != null) {
      jsonGenerator.writeStringField("fb_page", instance.fbPage);
    }
    if (instance.features != null) {
      jsonGenerator.writeFieldName("features");
      VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBFEATUREJSONMODEL__JSONOBJECTMAPPER.serialize(instance.features, jsonGenerator, true);
    }
    if (instance.formattedAddress != null) {
      jsonGenerator.writeStringField("formatted_address", instance.formattedAddress);
    }
    if (instance.gpsLocation != null) {
      jsonGenerator.writeFieldName("gps_location");
      VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBLOCATIONJSONMODEL__JSONOBJECTMAPPER.serialize(instance.gpsLocation, jsonGenerator, true);
    }
    if (instance.gradientDark != null) {
      jsonGenerator.writeStringField("gradient_dark", instance.gradientDark);
    }
    if (instance.gradientLight != null) {
      jsonGenerator.writeStringField("gradient_light", instance.gradientLight);
    }
    // Primitive fields have no null state and are always written, so an id that was never set goes
    // out as 0.
    jsonGenerator.writeNumberField("id", instance.id);
    if (instance.iosAppId != null) {
      jsonGenerator.writeStringField("ios_app_id", instance.iosAppId);
    }
    if (instance.isFreemiumCoaching != null) {
      jsonGenerator.writeBooleanField("is_freemium_coaching", instance.isFreemiumCoaching);
    }
    if (instance.isNonfitness != null) {
      jsonGenerator.writeBooleanField("is_nonfitness", instance.isNonfitness);
    }
    if (instance.lang != null) {
      jsonGenerator.writeStringField("lang", instance.lang);
    }
    if (instance.logo != null) {
      jsonGenerator.writeStringField("logo", instance.logo);
    }
    if (instance.name != null) {
      jsonGenerator.writeStringField("name", instance.name);
    }
    if (instance.openingNotes != null) {
      jsonGenerator.writeStringField("opening_notes", instance.openingNotes);
    }
    // Same list rule as enabled_devices: a null list is omitted and null entries are dropped. Each
    // remaining period is written as a full object.
    List<ClubOpeningPeriodJsonModel> lslist1 = instance.openingPeriods;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("opening_periods");
      jsonGenerator.writeStartArray();
      for (ClubOpeningPeriodJsonModel value1 : lslist1) {
        if (value1 != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBOPENINGPERIODJSONMODEL__JSONOBJECTMAPPER.serialize(value1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (instance.phone != null) {
      jsonGenerator.writeStringField("phone", instance.phone);
    }
    // Always written like id, with 0 when the input never held the key.
    jsonGenerator.writeNumberField("portal_group_id", instance.portalGroupId);
    if (instance.printLogo != null) {
      jsonGenerator.writeStringField("print_logo", instance.printLogo);
    }
    if (instance.proLink != null) {
      jsonGenerator.writeStringField("pro_link", instance.proLink);
    }
    // Follows the opening_periods rule, with each non-null service written as its own object.
    List<ClubServiceJsonModel> lslist2 = instance.services;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("services");
      jsonGenerator.writeStartArray();
      for (ClubServiceJsonModel value2 : lslist2) {
        if (value2 != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER.serialize(value2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (instance.streetName != null) {
      jsonGenerator.writeStringField("street_name", instance.streetName);
    }
    // The boxed value is unboxed only after the null check, so a null superclubId is omitted
    // instead of throwing.
    if (instance.superclubId != null) {
      jsonGenerator.writeNumberField("superclub_id", instance.superclubId);
    }
    // Always written, as 0 when never set.
    jsonGenerator.writeNumberField("timestamp_edit", instance.timestampEdit);
    if (instance.urlId != null) {
      jsonGenerator.writeStringField("url_id", instance.urlId);
    }
    if (instance.website != null) {
      jsonGenerator.writeStringField("website", instance.website);
    }
    if (instance.zipcode != null) {
      jsonGenerator.writeStringField("zipcode", instance.zipcode);
    }
    // Closes only the object this call opened when writeStartAndEnd was true.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
