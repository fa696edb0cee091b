/*
 * Reads and writes the full user profile JSON for UserJsonModel through the Jackson streaming API.
 * parse checks for an object, then feeds each key to parseField, which matches it by name and sets
 * one field; unknown keys are skipped. Array keys build fresh lists, and member_ids hands each
 * element to the UserClubMemberJsonModel mapper held in a static field, for both reading and
 * writing. serialize writes primitive fields unconditionally and reference fields only when they
 * are not null, so parsing and writing back does not always reproduce the same JSON.
 */
package velrato.android.common.structure.domain.api.user.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserJsonModel$$JsonObjectMapper extends JsonMapper<UserJsonModel> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call for nested
   * member entries.
   */
  private static final JsonMapper<UserClubMemberJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_USER_JSONMODEL_USERCLUBMEMBERJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserClubMemberJsonModel.class);

  @Override
  public UserJsonModel parse(JsonParser jsonParser) throws IOException {
    UserJsonModel instance = new UserJsonModel();
    // On a fresh parser the current token is null, so one step moves it to the opening brace; when
    // called for an array element the parser already sits on it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as a JSON null or a bare number returns null; for member_ids elements
    // that null is added to the list as it is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps to its value and lets parseField consume it; the loop ends at
    // this object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an array field parseField leaves the parser on END_ARRAY, so this only has work for
      // object or array values that parseField ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activated".equals(fieldName)) {
      // Primitive fields have no null state: a JSON null reads as 0 here, and an absent key keeps
      // the Java default of 0.
      instance.activated = jsonParser.getValueAsInt();
    } else if ("admin_club_ids".equals(fieldName)) {
      // Only a real array builds a list; a null or any other value sets the field to null, so an
      // empty array [] and a null stay distinct.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Null entries are kept as null elements, so [3, null, 5] becomes a list of three with a
          // null in the middle.
          Integer lItem1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
          collection1.add(lItem1);
        }
        instance.adminClubIds = collection1;
      } else {
        instance.adminClubIds = null;
      }
    } else if ("birthday".equals(fieldName)) {
      // For a string field, a null, an object or an array gives null; numbers and booleans come
      // back as their text, so 12 becomes "12".
      instance.birthday = jsonParser.getValueAsString((String) null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString((String) null);
    } else if ("club_ids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection2 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer lItem2 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
          collection2.add(lItem2);
        }
        instance.clubIds = collection2;
      } else {
        instance.clubIds = null;
      }
    } else if ("coach_club_ids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection3 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer lItem3 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
          collection3.add(lItem3);
        }
        instance.coachClubIds = collection3;
      } else {
        instance.coachClubIds = null;
      }
    } else if ("content_language".equals(fieldName)) {
      instance.contentLanguage = jsonParser.getValueAsString((String) null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString((String) null);
    } else if ("cover_photo".equals(fieldName)) {
      instance.coverPhoto = jsonParser.getValueAsString((String) null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString((String) null);
    } else if ("employee_club_ids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection4 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer lItem4 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
          collection4.add(lItem4);
        }
        instance.employeeClubIds = collection4;
      } else {
        instance.employeeClubIds = null;
      }
    } else if ("firstname".equals(fieldName)) {
      instance.firstname = jsonParser.getValueAsString((String) null);
    } else if ("fitness_points".equals(fieldName)) {
      // The long fields fitness_points, timestamp_edit, total_kcal, total_km and total_min
      // truncate fractions, so 12.9 is stored as 12.
      instance.fitnessPoints = jsonParser.getValueAsLong();
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString((String) null);
    } else if ("has_coach".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true and for a nonzero integer, and false for a
      // null; a missing key keeps false.
      instance.hasCoach = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      // The JSON key id fills userId.
      instance.userId = jsonParser.getValueAsLong();
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString((String) null);
    } else if ("lastname".equals(fieldName)) {
      instance.lastname = jsonParser.getValueAsString((String) null);
    } else if ("length".equals(fieldName)) {
      // Read as a double and narrowed, so 180.123456789 is stored as the nearest float, about
      // 180.12346; weight is read the same way.
      instance.length = (float) jsonParser.getValueAsDouble();
    } else if ("length_unit".equals(fieldName)) {
      instance.lengthUnit = jsonParser.getValueAsString((String) null);
    } else if ("member_ids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<UserClubMemberJsonModel> collection5 = new ArrayList<UserClubMemberJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed by the nested mapper starting on its own START_OBJECT; its
          // parse returns with the parser on that element's END_OBJECT, so the next nextToken here
          // moves to the following element or to the closing bracket.
          UserClubMemberJsonModel lItem5 = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_USER_JSONMODEL_USERCLUBMEMBERJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection5.add(lItem5);
        }
        instance.memberIds = collection5;
      } else {
        instance.memberIds = null;
      }
    } else if ("nr_followers".equals(fieldName)) {
      // nr_followers, nr_following and nr_likes fill the three count fields; absent keys leave
      // them at 0.
      instance.followersCount = jsonParser.getValueAsInt();
    } else if ("nr_following".equals(fieldName)) {
      instance.followingCount = jsonParser.getValueAsInt();
    } else if ("nr_likes".equals(fieldName)) {
      instance.likesCount = jsonParser.getValueAsInt();
    } else if ("pro".equals(fieldName)) {
      // pro and activated are ints, not booleans, so a JSON true here reads as 1 and false as 0.
      instance.pro = jsonParser.getValueAsInt();
    } else if ("selected_bodymetrics".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection6 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Entries are not checked for null, but getValueAsString returns null for a JSON null,
          // so ["weight", null] still gives two elements.
          String lItem6 = jsonParser.getValueAsString((String) null);
          collection6.add(lItem6);
        }
        instance.selectedBodymetrics = collection6;
      } else {
        instance.selectedBodymetrics = null;
      }
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = jsonParser.getValueAsLong();
    } else if ("timezone".equals(fieldName)) {
      instance.timezone = jsonParser.getValueAsString((String) null);
    } else if ("total_kcal".equals(fieldName)) {
      instance.totalKcal = jsonParser.getValueAsLong();
    } else if ("total_km".equals(fieldName)) {
      instance.totalKm = jsonParser.getValueAsLong();
    } else if ("total_min".equals(fieldName)) {
      instance.totalMin = jsonParser.getValueAsLong();
    } else if ("user_avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString((String) null);
    } else if ("username".equals(fieldName)) {
      instance.username = jsonParser.getValueAsString((String) null);
    } else if ("username_url".equals(fieldName)) {
      instance.usernameUrl = jsonParser.getValueAsString((String) null);
    } else if ("weight".equals(fieldName)) {
      instance.weight = (float) jsonParser.getValueAsDouble();
    } else if ("weight_unit".equals(fieldName)) {
      instance.weightUnit = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(UserJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields are always written, so a model whose JSON lacked activated still writes
    // "activated":0.
    jsonGenerator.writeNumberField("activated", object.activated);
    List<Integer> lList7 = object.adminClubIds;
    if (lList7 != null) {
      jsonGenerator.writeFieldName("admin_club_ids");
      jsonGenerator.writeStartArray();
      for (Integer lListItem7 : lList7) {
        // Null list entries are dropped, so [3, null, 5] read by parseField is written back as
        // [3,5]; an empty list still writes [].
        if (lListItem7 != null) {
          jsonGenerator.writeNumber(lListItem7.intValue());
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.birthday != null) {
      jsonGenerator.writeStringField("birthday", object.birthday);
    }

    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }

    List<Integer> lList8 = object.clubIds;
    if (lList8 != null) {
      jsonGenerator.writeFieldName("club_ids");
      jsonGenerator.writeStartArray();
      for (Integer lListItem8 : lList8) {
        if (lListItem8 != null) {
          jsonGenerator.writeNumber(lListItem8.intValue());
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<Integer> lList9 = object.coachClubIds;
    if (lList9 != null) {
      jsonGenerator.writeFieldName("coach_club_ids");
      jsonGenerator.writeStartArray();
      for (Integer lListItem9 : lList9) {
        if (lListItem9 != null) {
          jsonGenerator.writeNumber(lListItem9.intValue());
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.contentLanguage != null) {
      jsonGenerator.writeStringField("content_language", object.contentLanguage);
    }

    if (object.country != null) {
      jsonGenerator.writeStringField("country", object.country);
    }

    if (object.coverPhoto != null) {
      jsonGenerator.writeStringField("cover_photo", object.coverPhoto);
    }

    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }

    List<Integer> lList10 = object.employeeClubIds;
    if (lList10 != null) {
      jsonGenerator.writeFieldName("employee_club_ids");
      jsonGenerator.writeStartArray();
      for (Integer lListItem10 : lList10) {
        if (lListItem10 != null) {
          jsonGenerator.writeNumber(lListItem10.intValue());
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.firstname != null) {
      jsonGenerator.writeStringField("firstname", object.firstname);
    }

    jsonGenerator.writeNumberField("fitness_points", object.fitnessPoints);

    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }

    // has_coach is always written, as false when the key was absent on input.
    jsonGenerator.writeBooleanField("has_coach", object.hasCoach);

    jsonGenerator.writeNumberField("id", object.userId);

    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }

    if (object.lastname != null) {
      jsonGenerator.writeStringField("lastname", object.lastname);
    }

    jsonGenerator.writeNumberField("length", object.length);

    if (object.lengthUnit != null) {
      jsonGenerator.writeStringField("length_unit", object.lengthUnit);
    }

    List<UserClubMemberJsonModel> lList11 = object.memberIds;
    if (lList11 != null) {
      jsonGenerator.writeFieldName("member_ids");
      jsonGenerator.writeStartArray();
      for (UserClubMemberJsonModel lListItem11 : lList11) {
        if (lListItem11 != null) {
          // Entries that parsed as null, such as a non-object element in member_ids, are skipped
          // here, and each kept entry is written as its own complete object because true is
          // passed.
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_USER_JSONMODEL_USERCLUBMEMBERJSONMODEL__JSONOBJECTMAPPER.serialize(lListItem11, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("nr_followers", object.followersCount);

    jsonGenerator.writeNumberField("nr_following", object.followingCount);

    jsonGenerator.writeNumberField("nr_likes", object.likesCount);

    jsonGenerator.writeNumberField("pro", object.pro);

    List<String> lList12 = object.selectedBodymetrics;
    if (lList12 != null) {
      jsonGenerator.writeFieldName("selected_bodymetrics");
      jsonGenerator.writeStartArray();
      for (String lListItem12 : lList12) {
        if (lListItem12 != null) {
          jsonGenerator.writeString(lListItem12);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("timestamp_edit", object.timestampEdit);

    if (object.timezone != null) {
      jsonGenerator.writeStringField("timezone", object.timezone);
    }

    jsonGenerator.writeNumberField("total_kcal", object.totalKcal);

    jsonGenerator.writeNumberField("total_km", object.totalKm);

    jsonGenerator.writeNumberField("total_min", object.totalMin);

    if (object.avatar != null) {
      jsonGenerator.writeStringField("user_avatar", object.avatar);
    }

    if (object.username != null) {
      jsonGenerator.writeStringField("username", object.username);
    }

    if (object.usernameUrl != null) {
      jsonGenerator.writeStringField("username_url", object.usernameUrl);
    }

    jsonGenerator.writeNumberField("weight", object.weight);

    if (object.weightUnit != null) {
      jsonGenerator.writeStringField("weight_unit", object.weightUnit);
    }

    // With writeStartAndEnd false, the caller must already have opened an object and must close it
    // afterwards.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
