/*
 * Keeps a user's notification settings and applies changes to the remote user settings, local
 * preferences, the reminder scheduler and the device's push registration. loadUserSettings fetches
 * the settings for the stored user id, parses them and caches them in userSettings. setSetting
 * edits that cached object and sendSettings uploads it, so both need a completed load first;
 * before that, userSettings is still null. The master switch setNotificationsEnabled cascades to
 * both reminders and to the push registration, and static helpers read preference flags and the
 * system notification state.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.model;

import androidx.core.app.NotificationManagerCompat;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.usersettings.request.UserSettingsRequest;
import velrato.android.common.structure.domain.api.usersettings.request.UserSettingsUpdateRequest;
import velrato.android.common.structure.domain.api.usersettings.requestbody.UserSettingsJsonObject;
import velrato.android.common.structure.domain.api.usersettings.requester.UserSettingsParser;
import velrato.android.common.structure.domain.model.notification.NotificationSettings;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.device.registration.DeviceRegistration;
import velrato.android.virtuagym.structure.domain.model.keyvalue.NullableStringPair;
import velrato.android.virtuagym.structure.notification.reminder.ReminderScheduler;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Single;
import rx.schedulers.Schedulers;

public final class NotificationSettingsModel {
    public ReminderScheduler reminderNotificationController;
    public UserSettingsParser userSettingsRepository;
    /**
     * Filled only by loadUserSettings; setSetting changes this same object in place and
     * sendSettings serializes it.
     */
    velrato.android.common.structure.domain.model.notification.NotificationSettings userSettings;
    public DeviceRegistration deviceRegistration;

    public final Single<NotificationSettings> loadUserSettings() {
        // the (byte) argument selects the mapper's synthetic constructor
        return this.userSettingsRepository.execute(new UserSettingsRequest(ProfileHelper.getStoredUserId())).map(this.userSettingsRepository.new ParseFunc()).map(new Func1() {
            @Override
            public final Object call(Object response) {
                // The parsed settings are cached as a side effect before being emitted, so
                // subscribers get the same instance that later setSetting calls change.
                NotificationSettings loadedSettings = (NotificationSettings) response;
                NotificationSettingsModel.this.userSettings = loadedSettings;
                NotificationSettings storedSettings = NotificationSettingsModel.this.userSettings;
                return storedSettings;
            }
        });
    }

    public static boolean hasLinkedProfile() {
        NullableStringPair registration = DeviceRegistration.loadRegistration();
        // True when either half of the stored registration pair is set; only both being null
        // counts as no linked profile.
        return registration.first != null || registration.second != null;
    }

    public static boolean isVibrateOnPush() {
        // Defaults to true when the key has never been written.
        return Virtuagym.prefs.getBooleanOrDefault("profile.vibrate_on_push", true);
    }

    public static void setVibrateOnPush(boolean enabled) {
        Virtuagym.prefs.setBoolean("profile.vibrate_on_push", enabled);
    }

    public final void setSetting(NotificationSettings.NotificationType type, boolean enabled) {
        velrato.android.common.structure.domain.model.notification.NotificationSettings settings = this.userSettings;
        // Replaces any earlier value for this type; the change stays local until sendSettings
        // uploads it.
        settings.settings.put(type, enabled);
    }

    public final void sendSettings() {
        // The whole cached settings object is sent, not just the changed entries; the user id
        // comes from prefs here, while loading uses ProfileHelper.
        UserSettingsUpdateRequest request = new UserSettingsUpdateRequest(new UserSettingsJsonObject(this.userSettings), VelratoAppBase.prefs.getUserIdValue());
        // Fire-and-forget: the request runs on the io scheduler, the result arrives on the main
        // thread, the subscription is not kept, and errors go to ErrorLogger.
        this.userSettingsRepository.execute(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public final void call(Object it) {
                Logger.logToCrashlytics("Notification settings sent");
            }
        }, new ErrorLogger());
    }

    public final void setNotificationsEnabled(boolean enabled) {
        // The master flag overwrites both reminder flags. Turning it off cancels both reminders
        // and deletes the registration, and turning it on reschedules both and refreshes the
        // token.
        VelratoAppBase.prefs.setBoolean("notifications_enabled", enabled);
        this.setWorkoutReminderEnabled(enabled);
        this.setDailySummaryEnabled(enabled);
        if (!enabled) {
            this.deviceRegistration.deleteRegistration();
        } else {
            DeviceRegistration.refreshToken();
        }

    }

    public final void setWorkoutReminderEnabled(boolean enabled) {
        // The flag is saved and the alarm scheduled or cancelled in one call, so the stored flag
        // and the scheduler stay in step.
        Virtuagym.prefs.setBoolean("usersettings.reminder.workout.enabled", enabled);
        if (enabled) {
            ReminderScheduler scheduler = this.reminderNotificationController;
            scheduler.scheduleWorkoutReminder();
        } else {
            ReminderScheduler scheduler = this.reminderNotificationController;
            scheduler.cancelWorkoutReminder();
        }

    }

    public final void setDailySummaryEnabled(boolean enabled) {
        Virtuagym.prefs.setBoolean("usersettings.reminder.dailysummary.enabled", enabled);
        if (enabled) {
            ReminderScheduler scheduler = this.reminderNotificationController;
            scheduler.scheduleDailySummaryReminder();
        } else {
            ReminderScheduler scheduler = this.reminderNotificationController;
            scheduler.cancelDailySummaryReminder();
        }

    }

    /**
     * The schedule section applies only to a club that has a class schedule.
     */
    public static boolean isScheduleEnabled() {
        return VelratoAppBase.prefs.hasClassesLink();
    }

    public static boolean isNotificationsEnabledLocally() {
        // Defaults to true; this is the app's own switch, separate from the OS-level check below.
        return Virtuagym.prefs.getBooleanOrDefault("notifications_enabled", true);
    }

    public static boolean areSystemNotificationsEnabled() {
        // Reports whether the system allows this app to post notifications, whatever the local
        // flag says.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(VelratoAppBase.instance.getApplicationContext());
        return notificationManager.areNotificationsEnabled();
    }

    public final ReminderScheduler.ReminderTime getWorkoutReminderTime() {
        // The reminder time is held by the scheduler, not by the user settings.
        ReminderScheduler scheduler = this.reminderNotificationController;
        return scheduler.getWorkoutTime();
    }

    public final ReminderScheduler.ReminderTime getDailySummaryTime() {
        ReminderScheduler scheduler = this.reminderNotificationController;
        return scheduler.getDailySummaryTime();
    }
}
