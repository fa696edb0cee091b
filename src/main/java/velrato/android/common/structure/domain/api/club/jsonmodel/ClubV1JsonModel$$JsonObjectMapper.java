package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

/**
 * Converts ClubV1JsonModel to and from JSON. The nested mappers are looked up once at class load
 * and shared by every parse and serialize.
 */
public final class ClubV1JsonModel$$JsonObjectMapper extends JsonMapper<ClubV1JsonModel> {

  private static final JsonMapper<ClubServiceJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubServiceJsonModel.class);

  private static final JsonMapper<ClubLocationJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBLOCATIONJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubLocationJsonModel.class);

  private static final JsonMapper<ClubOpeningPeriodJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBOPENINGPERIODJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubOpeningPeriodJsonModel.class);

  @Override
  public ClubV1JsonModel parse(JsonParser jsonParser) throws IOException {
    // Created before the token check, but discarded if the input turns out not to be an object.
    ClubV1JsonModel instance = new ClubV1JsonModel();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Any value other than an object yields null rather than an exception, so callers must handle
    // a null model.
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Loops over key/value pairs until the object closes; parseField reads each value and the call
    // after it moves past that value.
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(ClubV1JsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accent_color".equals(fieldName)) {
      instance.accentColor = jsonParser.a((String) null);
    } else if ("android_application_id".equals(fieldName)) {
      instance.androidApplicationId = jsonParser.a((String) null);
    } else if ("background".equals(fieldName)) {
      instance.background = jsonParser.a((String) null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.a((String) null);
    } else if ("classes_link".equals(fieldName)) {
      instance.classesLink = jsonParser.a((String) null);
    } else if ("club_id".equals(fieldName)) {
      // Unlike the string fields, this has no null default, so the JSON value is expected to be a
      // number.
      instance.clubId = jsonParser.k();
    } else if ("club_info_cover_image".equals(fieldName)) {
      instance.clubInfoCoverImage = jsonParser.a((String) null);
    } else if ("club_info_link".equals(fieldName)) {
      instance.clubInfoLink = jsonParser.a((String) null);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.a((String) null);
    } else if ("country_code".equals(fieldName)) {
      instance.countryCode = jsonParser.a((String) null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.a((String) null);
    } else if ("domain".equals(fieldName)) {
      instance.domain = jsonParser.a((String) null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.a((String) null);
    } else if ("fb_page".equals(fieldName)) {
      instance.fbPage = jsonParser.a((String) null);
    } else if ("formatted_address".equals(fieldName)) {
      instance.formattedAddress = jsonParser.a((String) null);
    } else if ("gps_location".equals(fieldName)) {
      instance.gpsLocation = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBLOCATIONJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("gradient_dark".equals(fieldName)) {
      instance.gradientDark = jsonParser.a((String) null);
    } else if ("gradient_light".equals(fieldName)) {
      instance.gradientLight = jsonParser.a((String) null);
    } else if ("ios_app_id".equals(fieldName)) {
      instance.iosAppId = jsonParser.a((String) null);
    } else if ("lang".equals(fieldName)) {
      instance.lang = jsonParser.a((String) null);
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.a((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.a((String) null);
    } else if ("opening_notes".equals(fieldName)) {
      instance.openingNotes = jsonParser.a((String) null);
    } else if ("opening_periods".equals(fieldName)) {
      // A non-array value such as JSON null resets the field to null instead of keeping an earlier
      // value.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        java.util.ArrayList<ClubOpeningPeriodJsonModel> openingPeriods = new java.util.ArrayList<ClubOpeningPeriodJsonModel>();
        // Each element goes through the nested mapper, which returns null for non-object entries,
        // so the list may hold nulls.
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          ClubOpeningPeriodJsonModel openingPeriod;
          openingPeriod = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBOPENINGPERIODJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          openingPeriods.add(openingPeriod);
        }
        instance.openingPeriods = openingPeriods;
      } else {
        instance.openingPeriods = null;
      }
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.a((String) null);
    } else if ("portal_group_id".equals(fieldName)) {
      instance.portalGroupId = jsonParser.k();
    } else if ("print_logo".equals(fieldName)) {
      instance.printLogo = jsonParser.a((String) null);
    } else if ("pro_link".equals(fieldName)) {
      instance.proLink = jsonParser.a((String) null);
    } else if ("services".equals(fieldName)) {
      // Same array handling as opening_periods: a non-array value clears the field.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        java.util.ArrayList<ClubServiceJsonModel> services = new java.util.ArrayList<ClubServiceJsonModel>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          ClubServiceJsonModel service;
          service = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          services.add(service);
        }
        instance.services = services;
      } else {
        instance.services = null;
      }
    } else if ("street_name".equals(fieldName)) {
      instance.streetName = jsonParser.a((String) null);
    } else if ("timestamp_edit".equals(fieldName)) {
      // Read as a long so that large edit timestamps do not overflow an int.
      instance.timestampEdit = jsonParser.l();
    } else if ("url_id".equals(fieldName)) {
      instance.urlId = jsonParser.a((String) null);
    } else if ("website".equals(fieldName)) {
      instance.website = jsonParser.a((String) null);
    } else if ("zipcode".equals(fieldName)) {
      instance.zipcode = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(ClubV1JsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }

    // Null strings are omitted rather than written as JSON null, so parsing the output leaves
    // those fields at their Java defaults.
    if (object.accentColor != null) {
      jsonGenerator.a("accent_color", object.accentColor);
    }

    if (object.androidApplicationId != null) {
      jsonGenerator.a("android_application_id", object.androidApplicationId);
    }

    if (object.background != null) {
      jsonGenerator.a("background", object.background);
    }

    if (object.city != null) {
      jsonGenerator.a("city", object.city);
    }

    if (object.classesLink != null) {
      jsonGenerator.a("classes_link", object.classesLink);
    }

    // Primitive fields are always written, even when 0.
    jsonGenerator.a("club_id", object.clubId);

    if (object.clubInfoCoverImage != null) {
      jsonGenerator.a("club_info_cover_image", object.clubInfoCoverImage);
    }

    if (object.clubInfoLink != null) {
      jsonGenerator.a("club_info_link", object.clubInfoLink);
    }

    if (object.color != null) {
      jsonGenerator.a("color", object.color);
    }

    if (object.countryCode != null) {
      jsonGenerator.a("country_code", object.countryCode);
    }

    if (object.description != null) {
      jsonGenerator.a("description", object.description);
    }

    if (object.domain != null) {
      jsonGenerator.a("domain", object.domain);
    }

    if (object.email != null) {
      jsonGenerator.a("email", object.email);
    }

    if (object.fbPage != null) {
      jsonGenerator.a("fb_page", object.fbPage);
    }

    if (object.formattedAddress != null) {
      jsonGenerator.a("formatted_address", object.formattedAddress);
    }

    if (object.gpsLocation != null) {
      jsonGenerator.a("gps_location");
      // True because the nested location must appear as a complete object under its key.
      VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBLOCATIONJSONMODEL__JSONOBJECTMAPPER.serialize(object.gpsLocation, jsonGenerator, true);
    }

    if (object.gradientDark != null) {
      jsonGenerator.a("gradient_dark", object.gradientDark);
    }

    if (object.gradientLight != null) {
      jsonGenerator.a("gradient_light", object.gradientLight);
    }

    if (object.iosAppId != null) {
      jsonGenerator.a("ios_app_id", object.iosAppId);
    }

    if (object.lang != null) {
      jsonGenerator.a("lang", object.lang);
    }

    if (object.logo != null) {
      jsonGenerator.a("logo", object.logo);
    }

    if (object.name != null) {
      jsonGenerator.a("name", object.name);
    }

    if (object.openingNotes != null) {
      jsonGenerator.a("opening_notes", object.openingNotes);
    }

    // Copied to a local so the null check and the loop use the same list reference.
    List<ClubOpeningPeriodJsonModel> openingPeriods = object.openingPeriods;
    if (openingPeriods != null) {
      jsonGenerator.a("opening_periods");
      jsonGenerator.b();

      for (ClubOpeningPeriodJsonModel openingPeriod : openingPeriods) {
        // Null entries, which parsing can produce, are dropped, so the written array can be
        // shorter than the list.
        if (openingPeriod != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBOPENINGPERIODJSONMODEL__JSONOBJECTMAPPER.serialize(openingPeriod, jsonGenerator, true);
        }
      }

      jsonGenerator.c();
    }

    if (object.phone != null) {
      jsonGenerator.a("phone", object.phone);
    }

    jsonGenerator.a("portal_group_id", object.portalGroupId);

    if (object.printLogo != null) {
      jsonGenerator.a("print_logo", object.printLogo);
    }

    if (object.proLink != null) {
      jsonGenerator.a("pro_link", object.proLink);
    }

    List<ClubServiceJsonModel> services = object.services;
    if (services != null) {
      jsonGenerator.a("services");
      jsonGenerator.b();

      // Same as opening periods: null services are skipped inside the written array.
      for (ClubServiceJsonModel service : services) {
        if (service != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER.serialize(service, jsonGenerator, true);
        }
      }

      jsonGenerator.c();
    }

    if (object.streetName != null) {
      jsonGenerator.a("street_name", object.streetName);
    }

    // Always written; a model never given a timestamp serializes 0.
    jsonGenerator.a("timestamp_edit", object.timestampEdit);

    if (object.urlId != null) {
      jsonGenerator.a("url_id", object.urlId);
    }

    if (object.website != null) {
      jsonGenerator.a("website", object.website);
    }

    if (object.zipcode != null) {
      jsonGenerator.a("zipcode", object.zipcode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
