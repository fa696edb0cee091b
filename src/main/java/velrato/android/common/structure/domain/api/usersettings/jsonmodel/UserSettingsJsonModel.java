/*
 * Each public boolean is bound to the JSON key in its annotation; the keys, not the Java names,
 * are what the mapper reads and writes.
 */
package velrato.android.common.structure.domain.api.usersettings.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The user's notification settings as the API sends them, one flag per notification type.
 */
@JsonObject
public class UserSettingsJsonModel {

    /**
     * Primitive booleans default to false, so a settings object built without JSON has every flag
     * off.
     */
    @JsonField(name = "add_nutrition_exercise_calories")
    public boolean addNutritionExerciseCalories;

    /**
     * The push_social_ flags share a prefix only in their keys; the model keeps them as
     * independent flags with no grouping.
     */
    @JsonField(name = "push_social_profile_reaction")
    public boolean pushSocialProfileReaction;

    @JsonField(name = "push_social_new_follower")
    public boolean pushSocialNewFollower;

    @JsonField(name = "push_social_private_message")
    public boolean pushSocialPrivateMessage;

    @JsonField(name = "push_social_achievement")
    public boolean pushSocialAchievement;

    @JsonField(name = "push_social_comment_after_group_comment")
    public boolean pushSocialCommentAfterGroupComment;

    @JsonField(name = "push_social_comment_after_blog_comment")
    public boolean pushSocialCommentAfterBlogComment;

    @JsonField(name = "push_social_comment_after_group_msg")
    public boolean pushSocialCommentAfterGroupMsg;

    @JsonField(name = "push_social_comment_after_blog")
    public boolean pushSocialCommentAfterBlog;

    @JsonField(name = "push_social_new_group_msg")
    public boolean pushSocialNewGroupMsg;

    @JsonField(name = "push_social_likes")
    public boolean pushSocialLikes;

    @JsonField(name = "push_schedule_event_booking")
    public boolean pushScheduleEventBooking;
}
