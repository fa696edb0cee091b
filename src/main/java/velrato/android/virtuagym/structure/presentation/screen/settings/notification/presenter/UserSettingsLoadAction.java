/*
 * Handles a loaded NotificationSettings result by filling eleven push checkboxes on the
 * presenter's view. It then sets the workout and daily summary reminder texts, each taken from the
 * presenter's ReminderScheduler and formatted by NotificationSettingsPresenter.formatTime. After
 * that it hides the loader, shows the scroll view, and shows or hides the push checkboxes and
 * vibrate switch according to NotificationSettingsModel.hasLinkedProfile. The argument must be a
 * NotificationSettings, or the cast throws ClassCastException. The view is read again from the
 * presenter before each call rather than kept in a local.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter;

import android.content.Context;
import android.text.format.DateFormat;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.model.notification.NotificationSettings;
import velrato.android.virtuagym.structure.notification.reminder.ReminderScheduler;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsView;

import rx.functions.Action1;

/**
 * Fills every push switch from the loaded settings, then both reminder times, and reveals the
 * content only once all fields are set.
 */
public final class UserSettingsLoadAction<T> implements Action1 {
    /**
     * Set once by the constructor; every view, scheduler and model access in call goes through it.
     */
    final NotificationSettingsPresenter presenter;

    @Override
    public final void call(Object result) {
        // A null result passes this cast and then fails on the first getSetting call.
        NotificationSettings userSettings = (NotificationSettings)result;
        NotificationSettingsPresenter settingsPresenter = this.presenter;
        NotificationSettingsView view = settingsPresenter.view;

        // Each value is unboxed. If getSetting returns null for any type, this throws
        // NullPointerException, leaving the loader visible and the later fields unset.
        Boolean value = userSettings.getSetting(NotificationSettings.NotificationType.PUSH_SCHEDULE_EVENT_BOOKING);
        boolean enabled = value.booleanValue();
        // This is the first of eleven blocks that follow the same unbox, set and reread pattern,
        // so adding a type means adding one more block of that shape.
        view.setScheduleEventChecked(enabled);
        view = settingsPresenter.view;

        value = userSettings.getSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_LIKES);
        enabled = value.booleanValue();
        view.setLikeChecked(enabled);
        view = settingsPresenter.view;

        // PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG drives the group comments box, the same pairing
        // GroupCommentsListener writes back, so changing one needs a change to the other.
        value = userSettings.getSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG);
        enabled = value.booleanValue();
        view.setGroupCommentsChecked(enabled);
        view = settingsPresenter.view;

        value = userSettings.getSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_COMMENT_AFTER_BLOG);
        enabled = value.booleanValue();
        view.setBlogCommentsChecked(enabled);
        view = settingsPresenter.view;

        value = userSettings.getSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT);
        enabled = value.booleanValue();
        view.setGroupCommentReplyChecked(enabled);
        view = settingsPresenter.view;

        value = userSettings.getSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT);
        enabled = value.booleanValue();
        view.setBlogCommentReplyChecked(enabled);
        view = settingsPresenter.view;

        value = userSettings.getSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_PRIVATE_MESSAGE);
        enabled = value.booleanValue();
        view.setPrivateMessageChecked(enabled);
        view = settingsPresenter.view;

        value = userSettings.getSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_NEW_GROUP_MSG);
        enabled = value.booleanValue();
        view.setNewGroupMessageChecked(enabled);
        view = settingsPresenter.view;

        value = userSettings.getSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_NEW_FOLLOWER);
        enabled = value.booleanValue();
        view.setFollowerChecked(enabled);
        view = settingsPresenter.view;

        // The setter names do not follow the type names here: PUSH_SOCIAL_PROFILE_REACTION fills
        // the profile message box, matching ProfileMessageListener.
        value = userSettings.getSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_PROFILE_REACTION);
        enabled = value.booleanValue();
        view.setProfileMessageChecked(enabled);
        view = settingsPresenter.view;

        value = userSettings.getSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_ACHIEVEMENT);
        enabled = value.booleanValue();
        view.setAchievementChecked(enabled);
        view = settingsPresenter.view;

        // The application context is taken from VelratoAppBase.instance because
        // DateFormat.is24HourFormat needs a Context.
        VelratoAppBase app = VelratoAppBase.instance;
        Context context = app.getApplicationContext();
        // Reminder times come from the local scheduler, not from the loaded user settings.
        ReminderScheduler scheduler = settingsPresenter.reminderNotificationController;

        // Hour and minute arrive as separate ints and go to formatTime unchanged.
        ReminderScheduler.ReminderTime time = scheduler.getWorkoutTime();
        int hour = time.hour;
        int minute = time.minute;
        // Read on each call, so the displayed times follow the device's current 12/24-hour
        // setting. For example, 18:30 shows as "18:30" or "6:30pm".
        boolean is24HourFormat = DateFormat.is24HourFormat(context);
        String formattedTime = NotificationSettingsPresenter.formatTime(hour, minute, is24HourFormat);
        view.setWorkoutReminderText(formattedTime);
        view = settingsPresenter.view;

        app = VelratoAppBase.instance;
        context = app.getApplicationContext();
        // The app, context and scheduler are read again, so the daily summary uses the same
        // sources as the workout time.
        scheduler = settingsPresenter.reminderNotificationController;

        time = scheduler.getDailySummaryTime();
        hour = time.hour;
        minute = time.minute;
        is24HourFormat = DateFormat.is24HourFormat(context);
        formattedTime = NotificationSettingsPresenter.formatTime(hour, minute, is24HourFormat);
        view.setDailySummaryText(formattedTime);
        // Hidden only after every field above is set, so the content appears fully populated.
        view = NotificationSettingsPresenter.getView(settingsPresenter);
        view.hideLoader();
        view = NotificationSettingsPresenter.getView(settingsPresenter);
        view.showScrollView();

        // The push and social sections share the same condition. hasLinkedProfile reads the
        // registration again for each check.
        boolean linked = NotificationSettingsModel.hasLinkedProfile();
        // When no profile is linked, the push boxes are hidden but keep the values set above.
        if(linked) {
            view = this.presenter.view;
            view.showPushCheckboxes();
        } else {
            view = this.presenter.view;
            view.hidePushCheckboxes();
        }

        linked = NotificationSettingsModel.hasLinkedProfile();
        if(linked) {
            view = this.presenter.view;
            view.showVibrateSwitch();
        } else {
            view = this.presenter.view;
            view.hideVibrateSwitch();
        }

    }

    /**
     * Holds no other state, so each call rewrites every field from the new result.
     */
    public UserSettingsLoadAction(NotificationSettingsPresenter presenter) {
        this.presenter = presenter;
    }
}
