package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

/**
 * Screen contract for notification settings; each setter only reflects a state, each show/hide
 * toggles a group of detail options.
 */
public interface NotificationSettingsView {
    void setNewsEnabled(boolean enabled);

    void setEmailEnabled(boolean enabled);

    void setPushEnabled(boolean enabled);

    void setMessageEnabled(boolean enabled);

    void setBuddyEnabled(boolean enabled);

    void setCoachEnabled(boolean enabled);

    void setCommentEnabled(boolean enabled);

    void setLikeEnabled(boolean enabled);

    void setFollowEnabled(boolean enabled);

    void setClubEnabled(boolean enabled);

    void setChallengeEnabled(boolean enabled);

    void setWorkoutEnabled(boolean enabled);

    void setWeeklyEnabled(boolean enabled);

    void setReminderEnabled(boolean enabled);

    void setMasterEnabled(boolean enabled);

    /**
     * Both arguments are string resource ids, not literal text.
     */
    void showError(int actionErrorResId, int networkErrorResId);

    void showLoading();

    void hideLoading();

    /**
     * Both arguments are string resource ids, mirroring showError.
     */
    void showSuccess(int actionSuccessResId, int successChangesResId);

    void showMessageOptions();

    void hideOptions();

    void showBuddyOptions();

    void showCoachOptions();

    void showCommentOptions();

    void showLikeOptions();

    void showFollowOptions();

    void showClubOptions();

    void showChallengeOptions();

    void showWorkoutOptions();

    void showWeeklyOptions();

    void showReminderOptions();

    void showErrorMessage(String message);

    void showSuccessMessage(String message);

    void showNewsOptions();
}
