/*
 * Reads and writes the nine privacy settings of a UserPrivacyJsonModel as a flat JSON object of
 * string values. parse walks the object token by token and hands each value to parseField, which
 * matches the snake_case key and calls the model's setter. serialize writes the same keys back
 * from the public fields. Keys that match nothing are ignored, and settings absent from the input
 * keep the model's defaults.
 */
package velrato.android.common.structure.domain.api.userprivacy.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserPrivacyJsonModel$$JsonObjectMapper extends JsonMapper<UserPrivacyJsonModel> {

    @Override
    public final UserPrivacyJsonModel parse(JsonParser jsonParser) throws IOException {
        UserPrivacyJsonModel instance = new UserPrivacyJsonModel();
        // A fresh parser has no current token yet, so it is advanced once. A parser already
        // positioned by an enclosing mapper, as for user_privacy_settings, is used where it
        // stands.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or a bare string, is skipped and
        // yields null rather than a model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a field name, steps onto its value and dispatches it. The loop ends on
        // the object's own closing brace and leaves the parser there for any enclosing caller.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the body of a value that parseField did not consume, such as an unknown key
            // holding an object or array, so the next token is again a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }


    @Override
    public final void parseField(UserPrivacyJsonModel objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
        // getValueAsString returns null for a JSON null or a non-scalar value, so {"view_profile":
        // null} stores null over the "" default, and serialize then leaves that key out.
        if ("can_send_messages_and_buddy_invites".equals(fieldName)) {
            objectInstance.setCanSendMessagesAndBuddyInvites(jsonParser.getValueAsString((String) null));
        } else if ("view_exercises".equals(fieldName)) {
            objectInstance.setViewExercises(jsonParser.getValueAsString((String) null));
        } else if ("view_followers_and_following".equals(fieldName)) {
            objectInstance.setViewFollowersAndFollowing(jsonParser.getValueAsString((String) null));
        } else if ("view_nutrition".equals(fieldName)) {
            objectInstance.setViewNutrition(jsonParser.getValueAsString((String) null));
        } else if ("view_profile".equals(fieldName)) {
            objectInstance.setViewProfile(jsonParser.getValueAsString((String) null));
        } else if ("view_progress_and_challenges".equals(fieldName)) {
            objectInstance.setViewProgressAndChallenges(jsonParser.getValueAsString((String) null));
        } else if ("view_progress_pictures".equals(fieldName)) {
            objectInstance.setViewProgressPictures(jsonParser.getValueAsString((String) null));
        } else if ("visible_name".equals(fieldName)) {
            objectInstance.setVisibleName(jsonParser.getValueAsString((String) null));
        } else if ("visible_on_leaderboard".equals(fieldName)) {
            objectInstance.setVisibleOnLeaderboard(jsonParser.getValueAsString((String) null));
        }
    }

    @Override
    public final void serialize(UserPrivacyJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false only the fields are written, so a caller can place them
        // inside an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Only null fields are skipped. An empty-string default is still written, e.g.
        // "view_exercises":"" when that key was never set.
        if (object.canSendMessagesAndBuddyInvites != null) {
            jsonGenerator.writeStringField("can_send_messages_and_buddy_invites", object.canSendMessagesAndBuddyInvites);
        }
        if (object.viewExercises != null) {
            jsonGenerator.writeStringField("view_exercises", object.viewExercises);
        }
        if (object.viewFollowersAndFollowing != null) {
            jsonGenerator.writeStringField("view_followers_and_following", object.viewFollowersAndFollowing);
        }
        if (object.viewNutrition != null) {
            jsonGenerator.writeStringField("view_nutrition", object.viewNutrition);
        }
        if (object.viewProfile != null) {
            jsonGenerator.writeStringField("view_profile", object.viewProfile);
        }
        if (object.viewProgressAndChallenges != null) {
            jsonGenerator.writeStringField("view_progress_and_challenges", object.viewProgressAndChallenges);
        }
        if (object.viewProgressPictures != null) {
            jsonGenerator.writeStringField("view_progress_pictures", object.viewProgressPictures);
        }
        if (object.visibleName != null) {
            jsonGenerator.writeStringField("visible_name", object.visibleName);
        }
        if (object.visibleOnLeaderboard != null) {
            jsonGenerator.writeStringField("visible_on_leaderboard", object.visibleOnLeaderboard);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
