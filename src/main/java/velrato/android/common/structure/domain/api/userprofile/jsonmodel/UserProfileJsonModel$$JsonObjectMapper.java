package velrato.android.common.structure.domain.api.userprofile.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserProfileJsonModel$$JsonObjectMapper extends JsonMapper<UserProfileJsonModel> {
  @Override
  public final UserProfileJsonModel parse(JsonParser jsonParser) throws IOException {
    UserProfileJsonModel instance = new UserProfileJsonModel();
    // Advances to the first token when the parser has not started yet, so this mapper works both
    // standalone and when nested inside another object.
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Anything other than an object, including a JSON null, is skipped as a whole and yields null
    // instead of a partial instance.
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Each pass reads a field name, moves to its value, and hands it to parseField. The trailing
    // skip then jumps past any unconsumed object or array value.
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public final void parseField(UserProfileJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("city".equals(fieldName)) {
      // A JSON null value sets the field to null here, overriding the empty-string default.
      instance.city = jsonParser.a((String) null);
    }
    else if ("country".equals(fieldName)) {
      instance.country = jsonParser.a((String) null);
    }
    else if ("cover_photo".equals(fieldName)) {
      instance.coverPhoto = jsonParser.a((String) null);
    }
    else if ("fitness_points".equals(fieldName)) {
      // The counters are read as long, while nr_likes, pro and user_id are read as int.
      instance.fitnessPoints = jsonParser.l();
    }
    else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.a((String) null);
    }
    else if ("is_online".equals(fieldName)) {
      instance.isOnline = jsonParser.n();
    }
    else if ("nr_likes".equals(fieldName)) {
      instance.nrLikes = jsonParser.k();
    }
    else if ("privacy_contact".equals(fieldName)) {
      instance.privacyContact = jsonParser.n();
    }
    else if ("pro".equals(fieldName)) {
      instance.pro = jsonParser.k();
    }
    else if ("total_kcal".equals(fieldName)) {
      instance.totalKcal = jsonParser.l();
    }
    else if ("total_km".equals(fieldName)) {
      instance.totalKm = jsonParser.l();
    }
    else if ("total_min".equals(fieldName)) {
      instance.totalMin = jsonParser.l();
    }
    else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.a((String) null);
    }
    else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayName = jsonParser.a((String) null);
    }
    else if ("user_following".equals(fieldName)) {
      instance.userFollowing = jsonParser.n();
    }
    else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.k();
    }
    else if ("user_liked".equals(fieldName)) {
      instance.userLiked = jsonParser.n();
    }
  }

  @Override
  public final void serialize(UserProfileJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The start and end markers are written only when asked, so a caller that has already opened
    // the object can reuse this to emit the fields alone.
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
    // Null strings are omitted entirely, while primitive fields are always written, including
    // zeros and false.
    if (object.city != null) {
      jsonGenerator.a("city", object.city);
    }
    if (object.country != null) {
      jsonGenerator.a("country", object.country);
    }
    if (object.coverPhoto != null) {
      jsonGenerator.a("cover_photo", object.coverPhoto);
    }
    jsonGenerator.a("fitness_points", object.fitnessPoints);
    if (object.gender != null) {
      jsonGenerator.a("gender", object.gender);
    }
    jsonGenerator.a("is_online", object.isOnline);
    jsonGenerator.a("nr_likes", object.nrLikes);
    jsonGenerator.a("privacy_contact", object.privacyContact);
    jsonGenerator.a("pro", object.pro);
    jsonGenerator.a("total_kcal", object.totalKcal);
    jsonGenerator.a("total_km", object.totalKm);
    jsonGenerator.a("total_min", object.totalMin);
    if (object.userAvatar != null) {
      jsonGenerator.a("user_avatar", object.userAvatar);
    }
    if (object.userDisplayName != null) {
      jsonGenerator.a("user_displayname", object.userDisplayName);
    }
    jsonGenerator.a("user_following", object.userFollowing);
    jsonGenerator.a("user_id", object.userId);
    jsonGenerator.a("user_liked", object.userLiked);
    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
