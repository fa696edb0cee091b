package velrato.android.virtuagym.structure.notification.reminder;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.resources.AndroidResourceProvider;
import velrato.android.virtuagym.reminder.AlarmReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Workout reminders: the reminder is set as a wake-up alarm for AlarmReceiver at the stored time
 * (today, or tomorrow once it has passed), and cancelling removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReminderSchedulerTest {

    @Test
    public void workoutReminderIsSetAtTheStoredTimeAndCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        VelratoAppBase.prefs = new Preferences(app.getSharedPreferences("reminder-test", Context.MODE_PRIVATE), null);
        VelratoAppBase.prefs.preferences.edit()
                .putBoolean("usersettings.reminder.workout.enabled", true)
                .putInt("usersettings.reminder.workout.hourofday", 16)
                .putInt("usersettings.reminder.workout.minute", 35)
                .commit();
        ReminderScheduler scheduler = new ReminderScheduler();
        scheduler.setContext(app);
        scheduler.setUserDetails(new ProfileHelper(new AndroidResourceProvider(app)));

        scheduler.scheduleWorkoutReminder();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(16, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(35, at.get(Calendar.MINUTE));
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() <= 24L * 60 * 60 * 1000);
        assertEquals(new ComponentName(app, AlarmReceiver.class),
                shadowOf(alarm.operation).getSavedIntent().getComponent());

        scheduler.cancelWorkoutReminder();
        assertNull(alarms.getNextScheduledAlarm());
    }
}
