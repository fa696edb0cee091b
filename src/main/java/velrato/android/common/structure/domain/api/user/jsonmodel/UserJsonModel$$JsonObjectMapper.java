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
   * One shared mapper parses and writes every member_ids entry.
   */
  private static final JsonMapper<UserClubMemberJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_USER_JSONMODEL_USERCLUBMEMBERJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserClubMemberJsonModel.class);

  @Override
  public UserJsonModel parse(JsonParser jsonParser) throws IOException {
    UserJsonModel instance = new UserJsonModel();
    // With no current token the parser is advanced once so a fresh stream starts at its first
    // token.
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // A non-object value is skipped, and null is returned.
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(UserJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not matched by any branch are ignored, and the caller's skip moves past their values.
    if ("activated".equals(fieldName)) {
      instance.activated = jsonParser.k();
    } else if ("admin_club_ids".equals(fieldName)) {
      // Anything other than an array, JSON null included, sets the list to null rather than to an
      // empty list.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        List<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          // Null array entries are kept as null Integers, so the list can hold nulls.
          Integer lItem1 = jsonParser.c() == JsonToken.VALUE_NULL ? null : jsonParser.k();
          collection1.add(lItem1);
        }
        instance.adminClubIds = collection1;
      } else {
        instance.adminClubIds = null;
      }
    } else if ("birthday".equals(fieldName)) {
      instance.birthday = jsonParser.a((String) null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.a((String) null);
    } else if ("club_ids".equals(fieldName)) {
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        List<Integer> collection2 = new ArrayList<Integer>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          Integer lItem2 = jsonParser.c() == JsonToken.VALUE_NULL ? null : jsonParser.k();
          collection2.add(lItem2);
        }
        instance.clubIds = collection2;
      } else {
        instance.clubIds = null;
      }
    } else if ("coach_club_ids".equals(fieldName)) {
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        List<Integer> collection3 = new ArrayList<Integer>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          Integer lItem3 = jsonParser.c() == JsonToken.VALUE_NULL ? null : jsonParser.k();
          collection3.add(lItem3);
        }
        instance.coachClubIds = collection3;
      } else {
        instance.coachClubIds = null;
      }
    } else if ("content_language".equals(fieldName)) {
      instance.contentLanguage = jsonParser.a((String) null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.a((String) null);
    } else if ("cover_photo".equals(fieldName)) {
      instance.coverPhoto = jsonParser.a((String) null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.a((String) null);
    } else if ("employee_club_ids".equals(fieldName)) {
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        List<Integer> collection4 = new ArrayList<Integer>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          Integer lItem4 = jsonParser.c() == JsonToken.VALUE_NULL ? null : jsonParser.k();
          collection4.add(lItem4);
        }
        instance.employeeClubIds = collection4;
      } else {
        instance.employeeClubIds = null;
      }
    } else if ("firstname".equals(fieldName)) {
      instance.firstname = jsonParser.a((String) null);
    } else if ("fitness_points".equals(fieldName)) {
      instance.fitnessPoints = jsonParser.l();
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.a((String) null);
    } else if ("has_coach".equals(fieldName)) {
      instance.hasCoach = jsonParser.n();
    } else if ("id".equals(fieldName)) {
      instance.userId = jsonParser.l();
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.a((String) null);
    } else if ("lastname".equals(fieldName)) {
      instance.lastname = jsonParser.a((String) null);
    } else if ("length".equals(fieldName)) {
      // Read as a double and narrowed to float, so very precise values lose digits.
      instance.length = (float) jsonParser.m();
    } else if ("length_unit".equals(fieldName)) {
      instance.lengthUnit = jsonParser.a((String) null);
    } else if ("member_ids".equals(fieldName)) {
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        List<UserClubMemberJsonModel> collection5 = new ArrayList<UserClubMemberJsonModel>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          // A non-object entry is added as null, because the nested parse returns null for it.
          UserClubMemberJsonModel lItem5 = VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_USER_JSONMODEL_USERCLUBMEMBERJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection5.add(lItem5);
        }
        instance.memberIds = collection5;
      } else {
        instance.memberIds = null;
      }
    } else if ("nr_followers".equals(fieldName)) {
      instance.followersCount = jsonParser.k();
    } else if ("nr_following".equals(fieldName)) {
      instance.followingCount = jsonParser.k();
    } else if ("nr_likes".equals(fieldName)) {
      instance.likesCount = jsonParser.k();
    } else if ("pro".equals(fieldName)) {
      instance.pro = jsonParser.k();
    } else if ("selected_bodymetrics".equals(fieldName)) {
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        List<String> collection6 = new ArrayList<String>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          String lItem6 = jsonParser.a((String) null);
          collection6.add(lItem6);
        }
        instance.selectedBodymetrics = collection6;
      } else {
        instance.selectedBodymetrics = null;
      }
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = jsonParser.l();
    } else if ("timezone".equals(fieldName)) {
      instance.timezone = jsonParser.a((String) null);
    } else if ("total_kcal".equals(fieldName)) {
      instance.totalKcal = jsonParser.l();
    } else if ("total_km".equals(fieldName)) {
      instance.totalKm = jsonParser.l();
    } else if ("total_min".equals(fieldName)) {
      instance.totalMin = jsonParser.l();
    } else if ("user_avatar".equals(fieldName)) {
      instance.avatar = jsonParser.a((String) null);
    } else if ("username".equals(fieldName)) {
      instance.username = jsonParser.a((String) null);
    } else if ("username_url".equals(fieldName)) {
      instance.usernameUrl = jsonParser.a((String) null);
    } else if ("weight".equals(fieldName)) {
      instance.weight = (float) jsonParser.m();
    } else if ("weight_unit".equals(fieldName)) {
      instance.weightUnit = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(UserJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }

    // Primitive fields are always written, even at their default of 0 or false.
    jsonGenerator.a("activated", object.activated);
    List<Integer> lList7 = object.adminClubIds;
    if (lList7 != null) {
      jsonGenerator.a("admin_club_ids");
      jsonGenerator.b();
      for (Integer lListItem7 : lList7) {
        // Null list entries are dropped, so a list read with nulls comes back shorter when
        // written.
        if (lListItem7 != null) {
          jsonGenerator.a(lListItem7.intValue());
        }
      }
      jsonGenerator.c();
    }

    if (object.birthday != null) {
      jsonGenerator.a("birthday", object.birthday);
    }

    if (object.city != null) {
      jsonGenerator.a("city", object.city);
    }

    List<Integer> lList8 = object.clubIds;
    if (lList8 != null) {
      jsonGenerator.a("club_ids");
      jsonGenerator.b();
      for (Integer lListItem8 : lList8) {
        if (lListItem8 != null) {
          jsonGenerator.a(lListItem8.intValue());
        }
      }
      jsonGenerator.c();
    }

    List<Integer> lList9 = object.coachClubIds;
    if (lList9 != null) {
      jsonGenerator.a("coach_club_ids");
      jsonGenerator.b();
      for (Integer lListItem9 : lList9) {
        if (lListItem9 != null) {
          jsonGenerator.a(lListItem9.intValue());
        }
      }
      jsonGenerator.c();
    }

    if (object.contentLanguage != null) {
      jsonGenerator.a("content_language", object.contentLanguage);
    }

    if (object.country != null) {
      jsonGenerator.a("country", object.country);
    }

    if (object.coverPhoto != null) {
      jsonGenerator.a("cover_photo", object.coverPhoto);
    }

    if (object.email != null) {
      jsonGenerator.a("email", object.email);
    }

    List<Integer> lList10 = object.employeeClubIds;
    if (lList10 != null) {
      jsonGenerator.a("employee_club_ids");
      jsonGenerator.b();
      for (Integer lListItem10 : lList10) {
        if (lListItem10 != null) {
          jsonGenerator.a(lListItem10.intValue());
        }
      }
      jsonGenerator.c();
    }

    if (object.firstname != null) {
      jsonGenerator.a("firstname", object.firstname);
    }

    jsonGenerator.a("fitness_points", object.fitnessPoints);

    if (object.gender != null) {
      jsonGenerator.a("gender", object.gender);
    }

    jsonGenerator.a("has_coach", object.hasCoach);

    jsonGenerator.a("id", object.userId);

    if (object.language != null) {
      jsonGenerator.a("language", object.language);
    }

    if (object.lastname != null) {
      jsonGenerator.a("lastname", object.lastname);
    }

    jsonGenerator.a("length", object.length);

    if (object.lengthUnit != null) {
      jsonGenerator.a("length_unit", object.lengthUnit);
    }

    List<UserClubMemberJsonModel> lList11 = object.memberIds;
    if (lList11 != null) {
      jsonGenerator.a("member_ids");
      jsonGenerator.b();
      for (UserClubMemberJsonModel lListItem11 : lList11) {
        if (lListItem11 != null) {
          VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_USER_JSONMODEL_USERCLUBMEMBERJSONMODEL__JSONOBJECTMAPPER.serialize(lListItem11, jsonGenerator, true);
        }
      }
      jsonGenerator.c();
    }

    jsonGenerator.a("nr_followers", object.followersCount);

    jsonGenerator.a("nr_following", object.followingCount);

    jsonGenerator.a("nr_likes", object.likesCount);

    jsonGenerator.a("pro", object.pro);

    List<String> lList12 = object.selectedBodymetrics;
    if (lList12 != null) {
      jsonGenerator.a("selected_bodymetrics");
      jsonGenerator.b();
      for (String lListItem12 : lList12) {
        if (lListItem12 != null) {
          jsonGenerator.b(lListItem12);
        }
      }
      jsonGenerator.c();
    }

    jsonGenerator.a("timestamp_edit", object.timestampEdit);

    if (object.timezone != null) {
      jsonGenerator.a("timezone", object.timezone);
    }

    jsonGenerator.a("total_kcal", object.totalKcal);

    jsonGenerator.a("total_km", object.totalKm);

    jsonGenerator.a("total_min", object.totalMin);

    if (object.avatar != null) {
      jsonGenerator.a("user_avatar", object.avatar);
    }

    if (object.username != null) {
      jsonGenerator.a("username", object.username);
    }

    if (object.usernameUrl != null) {
      jsonGenerator.a("username_url", object.usernameUrl);
    }

    jsonGenerator.a("weight", object.weight);

    if (object.weightUnit != null) {
      jsonGenerator.a("weight_unit", object.weightUnit);
    }

    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
