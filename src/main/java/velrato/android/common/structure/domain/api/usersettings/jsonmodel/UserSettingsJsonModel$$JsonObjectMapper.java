/*
 * Converts UserSettingsJsonModel to and from JSON with Jackson's streaming API. parse requires an
 * object, then hands each key's value to parseField, which sets the boolean field whose key
 * matches; serialize writes all twelve flags back. Every field is a primitive boolean, so a key
 * missing from the input leaves its flag false. serialize still writes such a flag as false, so
 * writing a partly filled object sends explicit false values for the absent keys.
 */
package velrato.android.common.structure.domain.api.usersettings.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserSettingsJsonModel$$JsonObjectMapper extends JsonMapper<UserSettingsJsonModel> {
    @Override
    public final UserSettingsJsonModel parse(JsonParser jsonParser) throws IOException {
        UserSettingsJsonModel instance = new UserSettingsJsonModel();
        // Only a parser that has not started yet needs this advance; when
        // UserSettingsApiResponse's mapper calls parse, the parser already sits on START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A non-object input, including JSON null, returns null; skipChildren moves past an
            // array so the parser ends up after the value.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // An unknown key whose value is an object or array is skipped here as a whole.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(UserSettingsJsonModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("add_nutrition_exercise_calories".equals(fieldName)) {
            // getValueAsBoolean gives true for JSON true, for a non-zero integer such as 1, and
            // for the text "true"; null, 0, "yes" and any other value give false.
            instance.addNutritionExerciseCalories = jsonParser.getValueAsBoolean();
        } else if ("push_social_profile_reaction".equals(fieldName)) {
            instance.pushSocialProfileReaction = jsonParser.getValueAsBoolean();
        } else if ("push_social_new_follower".equals(fieldName)) {
            instance.pushSocialNewFollower = jsonParser.getValueAsBoolean();
        } else if ("push_social_private_message".equals(fieldName)) {
            instance.pushSocialPrivateMessage = jsonParser.getValueAsBoolean();
        } else if ("push_social_achievement".equals(fieldName)) {
            instance.pushSocialAchievement = jsonParser.getValueAsBoolean();
        } else if ("push_social_comment_after_group_comment".equals(fieldName)) {
            instance.pushSocialCommentAfterGroupComment = jsonParser.getValueAsBoolean();
        } else if ("push_social_comment_after_blog_comment".equals(fieldName)) {
            instance.pushSocialCommentAfterBlogComment = jsonParser.getValueAsBoolean();
        } else if ("push_social_comment_after_group_msg".equals(fieldName)) {
            instance.pushSocialCommentAfterGroupMsg = jsonParser.getValueAsBoolean();
        } else if ("push_social_comment_after_blog".equals(fieldName)) {
            instance.pushSocialCommentAfterBlog = jsonParser.getValueAsBoolean();
        } else if ("push_social_new_group_msg".equals(fieldName)) {
            instance.pushSocialNewGroupMsg = jsonParser.getValueAsBoolean();
        } else if ("push_social_likes".equals(fieldName)) {
            instance.pushSocialLikes = jsonParser.getValueAsBoolean();
        } else if ("push_schedule_event_booking".equals(fieldName)) {
            // The last known key; any other key is dropped without error.
            instance.pushScheduleEventBooking = jsonParser.getValueAsBoolean();
        }
    }

    @Override
    public final void serialize(UserSettingsJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false only the field entries are written, so the caller must open
        // and close the object around them.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // No null checks are needed because booleans cannot be null, and the order of these calls
        // fixes the order of keys in the output.
        jsonGenerator.writeBooleanField("add_nutrition_exercise_calories", object.addNutritionExerciseCalories);
        jsonGenerator.writeBooleanField("push_social_profile_reaction", object.pushSocialProfileReaction);
        jsonGenerator.writeBooleanField("push_social_new_follower", object.pushSocialNewFollower);
        jsonGenerator.writeBooleanField("push_social_private_message", object.pushSocialPrivateMessage);
        jsonGenerator.writeBooleanField("push_social_achievement", object.pushSocialAchievement);
        jsonGenerator.writeBooleanField("push_social_comment_after_group_comment", object.pushSocialCommentAfterGroupComment);
        jsonGenerator.writeBooleanField("push_social_comment_after_blog_comment", object.pushSocialCommentAfterBlogComment);
        jsonGenerator.writeBooleanField("push_social_comment_after_group_msg", object.pushSocialCommentAfterGroupMsg);
        jsonGenerator.writeBooleanField("push_social_comment_after_blog", object.pushSocialCommentAfterBlog);
        jsonGenerator.writeBooleanField("push_social_new_group_msg", object.pushSocialNewGroupMsg);
        jsonGenerator.writeBooleanField("push_social_likes", object.pushSocialLikes);
        jsonGenerator.writeBooleanField("push_schedule_event_booking", object.pushScheduleEventBooking);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
