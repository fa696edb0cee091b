package velrato.android.virtuagym.structure.presentation.screen.settings.notification.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.virtuagym.structure.notification.reminder.ReminderScheduler;

/** Settings job: the daily summary switch of the notification settings sets and cancels its reminder alarm. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsModelTest {

    @Test
    public void dailySummarySwitchSchedulesAndCancelsTheReminder() {
        Application app = RuntimeEnvironment.getApplication();
        // Wired as the activity injector wires it.
        ReminderScheduler scheduler = new ReminderScheduler();
        scheduler.userDetails = new ProfileHelper();
        scheduler.clubFeatures = new ClubFeatures();
        scheduler.context = app;
        NotificationSettingsModel model = new NotificationSettingsModel();
        model.reminderNotificationController = scheduler;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        model.setDailySummaryEnabled(true);

        assertTrue(VelratoAppBase.prefs.getBoolean("usersettings.reminder.dailysummary.enabled", false));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(model.getDailySummaryTime().hour, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        model.setDailySummaryEnabled(false);

        assertFalse(VelratoAppBase.prefs.getBoolean("usersettings.reminder.dailysummary.enabled", true));
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
