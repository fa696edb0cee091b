/*
 * Turns a server response into the user's notification settings. ParseFunc is used as an Rx Func1.
 * It parses the response JSON with LoganSquare into a UserSettingsApiResponse and copies twelve
 * flags from its result model into a NotificationSettingsBuilder. It then creates
 * NotificationSettings from the builder's map. It yields null when the response is not successful
 * or the JSON cannot be parsed.
 */
package velrato.android.common.structure.domain.api.usersettings.requester;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.usersettings.jsonmodel.UserSettingsJsonModel;
import velrato.android.common.structure.domain.api.usersettings.response.UserSettingsApiResponse;
import velrato.android.common.structure.domain.model.notification.NotificationSettings;
import velrato.android.common.structure.domain.model.notification.NotificationSettingsBuilder;
import velrato.android.common.structure.domain.model.notification.NotificationSettingsMapper;

import java.io.IOException;

import rx.functions.Func1;

public final class UserSettingsParser extends ApiExecutor {

    public ProfileHelper dataSource;
    public NotificationSettingsMapper userSettings;

    public final class ParseFunc implements Func1<ServerTimeApiResponse, NotificationSettings> {

        public ParseFunc() {}

        @Nullable
        @Override
        public NotificationSettings call(ServerTimeApiResponse response) {

            // An unsuccessful response skips parsing entirely and falls through to the null
            // return.
            if (response.isSuccessful()) {
                try {
                    // Only the result part of the parsed envelope is used. LoganSquare reports
                    // unreadable JSON as an IOException, which is caught below.
                    UserSettingsJsonModel jsonModel = LoganSquare.parse(response.json, UserSettingsApiResponse.class).result;

                    // Each putSetting call pairs one notification type with its field in the JSON
                    // model. A type missing here never reaches the settings map, so
                    // UserSettingsJsonObject will not write it back either.
                    NotificationSettingsBuilder builder = new NotificationSettingsBuilder()
                            .putSetting(NotificationSettings.NotificationType.ADD_NUTRITION_EXERCISE_CALORIES, jsonModel.addNutritionExerciseCalories)
                            .putSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_PROFILE_REACTION, jsonModel.pushSocialProfileReaction)
                            .putSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_NEW_FOLLOWER, jsonModel.pushSocialNewFollower)
                            .putSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_PRIVATE_MESSAGE, jsonModel.pushSocialPrivateMessage)
                            .putSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_ACHIEVEMENT, jsonModel.pushSocialAchievement)
                            .putSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT, jsonModel.pushSocialCommentAfterGroupComment)
                            .putSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT, jsonModel.pushSocialCommentAfterBlogComment)
                            .putSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG, jsonModel.pushSocialCommentAfterGroupMsg)
                            .putSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_COMMENT_AFTER_BLOG, jsonModel.pushSocialCommentAfterBlog)
                            .putSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_NEW_GROUP_MSG, jsonModel.pushSocialNewGroupMsg)
                            .putSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_LIKES, jsonModel.pushSocialLikes)
                            .putSetting(NotificationSettings.NotificationType.PUSH_SCHEDULE_EVENT_BOOKING, jsonModel.pushScheduleEventBooking);

                    // The settings map is handed over as the builder filled it.
                    return new NotificationSettings(builder.settings);
                } catch (IOException e) {
                    Logger.logError(e);
                }
            }

            // In RxJava 1 a null result is emitted downstream like any other value, so consumers
            // must check for it.
            return null;
        }

    }

}
