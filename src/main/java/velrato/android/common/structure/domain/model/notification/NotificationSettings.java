/*
 * Holds a per-type on/off map for notifications, keyed by an enum whose string form is its
 * lowercase key. getSetting looks the type up in the map the object was given.
 */
package velrato.android.common.structure.domain.model.notification;

import java.util.Map;

public final class NotificationSettings {
    /**
     * The constructor stores the caller's map itself, not a copy, so later changes to that map
     * show up here.
     */
    public Map<NotificationType, Boolean> settings;

    public NotificationSettings(Map<NotificationType, Boolean> settings) {
        this.settings = settings;
    }

    /**
     * Returns null for a type that has no entry, so unboxing the result to a boolean without a
     * check throws.
     */
    public final Boolean getSetting(NotificationType type) {
        return this.settings.get(type);
    }

    public enum NotificationType {
        ADD_NUTRITION_EXERCISE_CALORIES("add_nutrition_exercise_calories"),
        PUSH_SOCIAL_PROFILE_REACTION("push_social_profile_reaction"),
        PUSH_SOCIAL_NEW_FOLLOWER("push_social_new_follower"),
        PUSH_SOCIAL_PRIVATE_MESSAGE("push_social_private_message"),
        PUSH_SOCIAL_ACHIEVEMENT("push_social_achievement"),
        PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT("push_social_comment_after_group_comment"),
        PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT("push_social_comment_after_blog_comment"),
        PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG("push_social_comment_after_group_msg"),
        PUSH_SOCIAL_COMMENT_AFTER_BLOG("push_social_comment_after_blog"),
        PUSH_SOCIAL_NEW_GROUP_MSG("push_social_new_group_msg"),
        PUSH_SOCIAL_LIKES("push_social_likes"),
        PUSH_SCHEDULE_EVENT_BOOKING("push_schedule_event_booking");

        private final String mName;

        NotificationType(String name) {
            mName = name;
        }

        /**
         * Returns the lowercase key given to the constructor, such as push_social_likes.
         * valueOf(String) still expects the constant name, such as PUSH_SOCIAL_LIKES.
         */
        @Override
        public final String toString() {
            return mName;
        }
    }
}
