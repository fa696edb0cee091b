/*
 * Contract for a notification settings screen that a caller drives entirely through these methods.
 * Boolean setters tick the master switch, the vibrate switch and each per-event push checkbox.
 * Paired show and hide calls toggle the loader, the connection error, the scroll area, the push
 * checkboxes and the reminder blocks. The reminder methods set summary text or open time pickers.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

public interface NotificationSettingsView {
    void setNotificationsEnabled(boolean enabled);

    void setVibrateEnabled(boolean enabled);

    void setScheduleEventChecked(boolean checked);

    void setLikeChecked(boolean checked);

    void setGroupCommentsChecked(boolean checked);

    void setBlogCommentsChecked(boolean checked);

    void setGroupCommentReplyChecked(boolean checked);

    void setBlogCommentReplyChecked(boolean checked);

    void setPrivateMessageChecked(boolean checked);

    void setNewGroupMessageChecked(boolean checked);

    void setFollowerChecked(boolean checked);

    void setProfileMessageChecked(boolean checked);

    void setAchievementChecked(boolean checked);

    void showLoader();

    void hideLoader();

    void showVibrateSwitch();

    void hideVibrateSwitch();

    void showPushCheckboxes();

    void hidePushCheckboxes();

    void showNoConnection();

    void hideNoConnection();

    void setWorkoutReminderText(String text);

    void setDailySummaryText(String text);

    void hideScheduleSection();

    void showNotificationsDisabledText();

    void hideNotificationsDisabledText();

    /**
     * The hour and minute passed in are the values the picker starts at; the interface itself puts
     * no range on them.
     */
    void showWorkoutTimePicker(int hour, int minute);

    void showDailySummaryTimePicker(int hour, int minute);

    void setWorkoutReminderChecked(boolean checked);

    void setDailySummaryReminderChecked(boolean checked);

    void showScrollView();

    void hideScrollView();

    void showReminderContainers();

    void hideReminderContainers();
}
