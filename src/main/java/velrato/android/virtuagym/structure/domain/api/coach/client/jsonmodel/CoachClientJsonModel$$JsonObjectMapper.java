/*
 * Converts CoachClientJsonModel to and from JSON using Jackson's streaming parser and generator,
 * in LoganSquare's JsonMapper form. parse checks that it is positioned at an object, then loops
 * over that object's fields, handing each name and value to parseField. parseField sets the
 * matching model field and ignores unknown names. serialize writes the same snake_case names back,
 * omitting null strings and null boxed numbers but always writing the primitive fields.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CoachClientJsonModel$$JsonObjectMapper extends JsonMapper<CoachClientJsonModel> {
    /**
     * Returns a new model, or null when the input is not an object; on success the parser is left
     * on the object's END_OBJECT.
     */
    @Override
    public final CoachClientJsonModel parse(JsonParser jsonParser) throws IOException {
        CoachClientJsonModel coachClientJsonModel = new CoachClientJsonModel();
        // A fresh parser has no current token yet, so it steps onto the first one; a parser the
        // caller has already positioned, for example on a nested object value, is used as is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object start yields null. For JSON null or a number, skipChildren
        // does nothing; for an array it moves to the matching END_ARRAY, so the caller's parser
        // stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // On each pass, nextToken lands on a FIELD_NAME, the name is read, and the parser moves to
        // the value before parseField sees it. Afterwards, skipChildren jumps past any object or
        // array value that was not consumed, such as an unknown "tags": [1,2], so the next
        // nextToken reaches the following field name.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(coachClientJsonModel, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return coachClientJsonModel;
    }

    /**
     * Matches the JSON name exactly and case-sensitively, and an unknown name changes nothing. The
     * parser must already sit on the value token.
     */
    @Override
    public final void parseField(CoachClientJsonModel coachClientJsonModel, String fieldName, JsonParser jsonParser) throws IOException {
        if ("ba_bic_code".equals(fieldName)) {
            // getValueAsString with a null default gives null for JSON null or a structured value
            // and the text form for other scalars, so a number 42 becomes "42".
            coachClientJsonModel.baBicCode = jsonParser.getValueAsString((String) null);
        } else if ("ba_number".equals(fieldName)) {
            coachClientJsonModel.baNumber = jsonParser.getValueAsString((String) null);
        } else if ("ba_owner".equals(fieldName)) {
            coachClientJsonModel.baOwner = jsonParser.getValueAsString((String) null);
        } else if ("ba_place".equals(fieldName)) {
            coachClientJsonModel.baPlace = jsonParser.getValueAsString((String) null);
        } else if ("birthday".equals(fieldName)) {
            coachClientJsonModel.birthday = jsonParser.getValueAsString((String) null);
        } else if ("club_id".equals(fieldName)) {
            // getValueAsLong defaults to 0, so a JSON null or unparsable text leaves clubId at 0,
            // while a numeric string such as "12" gives 12.
            coachClientJsonModel.clubId = jsonParser.getValueAsLong();
        } else if ("country".equals(fieldName)) {
            coachClientJsonModel.country = jsonParser.getValueAsString((String) null);
        } else if ("email".equals(fieldName)) {
            coachClientJsonModel.email = jsonParser.getValueAsString((String) null);
        } else if ("firstname".equals(fieldName)) {
            coachClientJsonModel.firstName = jsonParser.getValueAsString((String) null);
        } else if ("gender".equals(fieldName)) {
            coachClientJsonModel.gender = jsonParser.getValueAsString((String) null);
        } else if ("is_pro".equals(fieldName)) {
            // getValueAsBoolean gives true for JSON true, a non-zero integer or the string "true",
            // and false for null and most other values.
            coachClientJsonModel.isPro = jsonParser.getValueAsBoolean();
        } else if ("lang".equals(fieldName)) {
            coachClientJsonModel.lang = jsonParser.getValueAsString((String) null);
        } else if ("last_invite_sent".equals(fieldName)) {
            // The VALUE_NULL check keeps a JSON null as a null Long, where getValueAsLong alone
            // would turn it into 0; member_id and user_id are read the same way.
            coachClientJsonModel.lastInviteSent = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
        } else if ("lastname".equals(fieldName)) {
            coachClientJsonModel.lastName = jsonParser.getValueAsString((String) null);
        } else if ("length".equals(fieldName)) {
            // The double is narrowed to float, so precision beyond about seven significant digits
            // is lost; JSON null gives 0.0, and weight is read the same way.
            coachClientJsonModel.length = (float) jsonParser.getValueAsDouble();
        } else if ("member_id".equals(fieldName)) {
            coachClientJsonModel.memberId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
        } else if ("phone_landline".equals(fieldName)) {
            coachClientJsonModel.phoneLandline = jsonParser.getValueAsString((String) null);
        } else if ("phone_mobile".equals(fieldName)) {
            coachClientJsonModel.phoneMobile = jsonParser.getValueAsString((String) null);
        } else if ("picture".equals(fieldName)) {
            coachClientJsonModel.picture = jsonParser.getValueAsString((String) null);
        } else if ("place".equals(fieldName)) {
            coachClientJsonModel.place = jsonParser.getValueAsString((String) null);
        } else if ("pro_end".equals(fieldName)) {
            coachClientJsonModel.proEnd = jsonParser.getValueAsString((String) null);
        } else if ("pro_start".equals(fieldName)) {
            coachClientJsonModel.proStart = jsonParser.getValueAsString((String) null);
        } else if ("street".equals(fieldName)) {
            coachClientJsonModel.street = jsonParser.getValueAsString((String) null);
        } else if ("street_extra".equals(fieldName)) {
            coachClientJsonModel.streetExtra = jsonParser.getValueAsString((String) null);
        } else if ("user_activation_pending".equals(fieldName)) {
            coachClientJsonModel.userActivationPending = jsonParser.getValueAsBoolean();
        } else if ("user_id".equals(fieldName)) {
            coachClientJsonModel.userId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
        } else if ("weight".equals(fieldName)) {
            coachClientJsonModel.weight = (float) jsonParser.getValueAsDouble();
        } else if ("zip".equals(fieldName)) {
            coachClientJsonModel.zip = jsonParser.getValueAsString((String) null);
        }
    }

    /**
     * Writes the fields in alphabetical JSON-name order. With writeStartAndEnd false only the
     * fields are written, so a caller can place them inside an object it has opened and will close
     * itself.
     */
    @Override
    public final void serialize(CoachClientJsonModel coachClientJsonModel, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null strings are left out rather than written as JSON null, so parsing the output back
        // leaves those fields null just the same.
        if (coachClientJsonModel.baBicCode != null) {
            jsonGenerator.writeStringField("ba_bic_code", coachClientJsonModel.baBicCode);
        }
        if (coachClientJsonModel.baNumber != null) {
            jsonGenerator.writeStringField("ba_number", coachClientJsonModel.baNumber);
        }
        if (coachClientJsonModel.baOwner != null) {
            jsonGenerator.writeStringField("ba_owner", coachClientJsonModel.baOwner);
        }
        if (coachClientJsonModel.baPlace != null) {
            jsonGenerator.writeStringField("ba_place", coachClientJsonModel.baPlace);
        }
        if (coachClientJsonModel.birthday != null) {
            jsonGenerator.writeStringField("birthday", coachClientJsonModel.birthday);
        }
        // clubId is primitive and always written, so a model whose club_id was missing or null on
        // input comes out with "club_id":0.
        jsonGenerator.writeNumberField("club_id", coachClientJsonModel.clubId);
        if (coachClientJsonModel.country != null) {
            jsonGenerator.writeStringField("country", coachClientJsonModel.country);
        }
        if (coachClientJsonModel.email != null) {
            jsonGenerator.writeStringField("email", coachClientJsonModel.email);
        }
        if (coachClientJsonModel.firstName != null) {
            jsonGenerator.writeStringField("firstname", coachClientJsonModel.firstName);
        }
        if (coachClientJsonModel.gender != null) {
            jsonGenerator.writeStringField("gender", coachClientJsonModel.gender);
        }
        // Like user_activation_pending further down, is_pro is always written and is false when
        // never set.
        jsonGenerator.writeBooleanField("is_pro", coachClientJsonModel.isPro);
        if (coachClientJsonModel.lang != null) {
            jsonGenerator.writeStringField("lang", coachClientJsonModel.lang);
        }
        // Boxed ids and lastInviteSent are written only when set, so a JSON null on input
        // disappears from the output instead of becoming 0.
        if (coachClientJsonModel.lastInviteSent != null) {
            jsonGenerator.writeNumberField("last_invite_sent", coachClientJsonModel.lastInviteSent.longValue());
        }
        if (coachClientJsonModel.lastName != null) {
            jsonGenerator.writeStringField("lastname", coachClientJsonModel.lastName);
        }
        // length and weight are always written, and an absent input value comes out as 0.0.
        jsonGenerator.writeNumberField("length", coachClientJsonModel.length);
        if (coachClientJsonModel.memberId != null) {
            jsonGenerator.writeNumberField("member_id", coachClientJsonModel.memberId.longValue());
        }
        if (coachClientJsonModel.phoneLandline != null) {
            jsonGenerator.writeStringField("phone_landline", coachClientJsonModel.phoneLandline);
        }
        if (coachClientJsonModel.phoneMobile != null) {
            jsonGenerator.writeStringField("phone_mobile", coachClientJsonModel.phoneMobile);
        }
        if (coachClientJsonModel.picture != null) {
            jsonGenerator.writeStringField("picture", coachClientJsonModel.picture);
        }
        if (coachClientJsonModel.place != null) {
            jsonGenerator.writeStringField("place", coachClientJsonModel.place);
        }
        if (coachClientJsonModel.proEnd != null) {
            jsonGenerator.writeStringField("pro_end", coachClientJsonModel.proEnd);
        }
        if (coachClientJsonModel.proStart != null) {
            jsonGenerator.writeStringField("pro_start", coachClientJsonModel.proStart);
        }
        if (coachClientJsonModel.street != null) {
            jsonGenerator.writeStringField("street", coachClientJsonModel.street);
        }
        if (coachClientJsonModel.streetExtra != null) {
            jsonGenerator.writeStringField("street_extra", coachClientJsonModel.streetExtra);
        }
        jsonGenerator.writeBooleanField("user_activation_pending", coachClientJsonModel.userActivationPending);
        if (coachClientJsonModel.userId != null) {
            jsonGenerator.writeNumberField("user_id", coachClientJsonModel.userId.longValue());
        }
        jsonGenerator.writeNumberField("weight", coachClientJsonModel.weight);
        if (coachClientJsonModel.zip != null) {
            jsonGenerator.writeStringField("zip", coachClientJsonModel.zip);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
