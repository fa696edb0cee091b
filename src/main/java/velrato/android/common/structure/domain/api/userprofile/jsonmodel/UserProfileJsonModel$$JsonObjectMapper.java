/*
 * Converts user profile JSON to and from UserProfileJsonModel using Jackson's streaming tokens.
 * parse walks the object one field at a time and hands each name to parseField with the parser
 * already on that field's value; parseField sets the matching model field. serialize writes the
 * fields back under the same JSON names. Unknown names are ignored, and any nested value they
 * carry is skipped so the loop stays aligned on the next field name.
 */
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
    // A fresh parser has no current token yet, so step onto the first one; a parser already
    // sitting on START_OBJECT, as when the response mapper hands over "result", is left where it
    // is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For input that is not an object, such as JSON null or an array, skipChildren consumes any
    // array whole and the method returns null rather than an empty model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Move from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this skips to its
      // end; on scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(UserProfileJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and case-sensitively, and a field with no match keeps its default.
    // For string fields, getValueAsString returns the null default for JSON null, so a "city":
    // null overwrites the "" default with null.
    if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString((String) null);
    }
    else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString((String) null);
    }
    else if ("cover_photo".equals(fieldName)) {
      instance.coverPhoto = jsonParser.getValueAsString((String) null);
    }
    else if ("fitness_points".equals(fieldName)) {
      // getValueAsLong returns 0 for JSON null or text that is not a number, while a numeric
      // string such as "12" becomes 12.
      instance.fitnessPoints = jsonParser.getValueAsLong();
    }
    else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString((String) null);
    }
    else if ("is_online".equals(fieldName)) {
      // getValueAsBoolean gives true for true, a non-zero integer or the text "true", and false
      // otherwise.
      instance.isOnline = jsonParser.getValueAsBoolean();
    }
    else if ("nr_likes".equals(fieldName)) {
      instance.nrLikes = jsonParser.getValueAsInt();
    }
    else if ("privacy_contact".equals(fieldName)) {
      instance.privacyContact = jsonParser.getValueAsBoolean();
    }
    else if ("pro".equals(fieldName)) {
      instance.pro = jsonParser.getValueAsInt();
    }
    else if ("total_kcal".equals(fieldName)) {
      instance.totalKcal = jsonParser.getValueAsLong();
    }
    else if ("total_km".equals(fieldName)) {
      instance.totalKm = jsonParser.getValueAsLong();
    }
    else if ("total_min".equals(fieldName)) {
      instance.totalMin = jsonParser.getValueAsLong();
    }
    else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.getValueAsString((String) null);
    }
    else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayName = jsonParser.getValueAsString((String) null);
    }
    else if ("user_following".equals(fieldName)) {
      instance.userFollowing = jsonParser.getValueAsBoolean();
    }
    else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    }
    else if ("user_liked".equals(fieldName)) {
      instance.userLiked = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public final void serialize(UserProfileJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Strings are written only when non-null, but primitives are always written, so a numeric
    // field missing on parse comes back out as 0 or false.
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.country != null) {
      jsonGenerator.writeStringField("country", object.country);
    }
    if (object.coverPhoto != null) {
      jsonGenerator.writeStringField("cover_photo", object.coverPhoto);
    }
    jsonGenerator.writeNumberField("fitness_points", object.fitnessPoints);
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }
    jsonGenerator.writeBooleanField("is_online", object.isOnline);
    jsonGenerator.writeNumberField("nr_likes", object.nrLikes);
    jsonGenerator.writeBooleanField("privacy_contact", object.privacyContact);
    jsonGenerator.writeNumberField("pro", object.pro);
    jsonGenerator.writeNumberField("total_kcal", object.totalKcal);
    jsonGenerator.writeNumberField("total_km", object.totalKm);
    jsonGenerator.writeNumberField("total_min", object.totalMin);
    if (object.userAvatar != null) {
      jsonGenerator.writeStringField("user_avatar", object.userAvatar);
    }
    if (object.userDisplayName != null) {
      jsonGenerator.writeStringField("user_displayname", object.userDisplayName);
    }
    jsonGenerator.writeBooleanField("user_following", object.userFollowing);
    jsonGenerator.writeNumberField("user_id", object.userId);
    jsonGenerator.writeBooleanField("user_liked", object.userLiked);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
