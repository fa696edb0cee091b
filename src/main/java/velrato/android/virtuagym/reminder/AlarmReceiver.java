/*
 * Turns a fired reminder alarm into a notification and then sets that alarm again. onReceive
 * injects the ReminderScheduler, reads the alarm type from the intent, and ignores any type that
 * is neither the workout code nor the daily summary code. It then posts a notification that opens
 * the app and asks the scheduler to schedule the same kind of reminder again. The alarm type is
 * used both as the notification id and as the PendingIntent request code, so each kind of reminder
 * only replaces its own earlier notification.
 */
package velrato.android.virtuagym.reminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import javax.inject.Inject;

import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.notification.reminder.ReminderScheduler;

/**
 * Receives the workout and daily summary alarms that ReminderScheduler sets: shows the reminder
 * and sets the alarm again for the next day.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Filled in by the inject call at the start of onReceive, because the system creates broadcast
     * receivers and so they cannot use constructor injection.
     */
    @Inject
    public ReminderScheduler reminderScheduler;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection must come first, because the type checks just below already read the request
        // codes from reminderScheduler.
        ComponentFactory.createAppComponent(context).inject(this);
        // A missing extra gives -1, which the check below rejects as long as neither request code
        // is -1.
        int type = intent.getIntExtra("mobidapt.android.commmon.alarmutils.alarm_type", -1);
        boolean workout = type == reminderScheduler.getWORKOUT_REQUEST_CODE();
        if (!workout && type != reminderScheduler.getDAILY_SUMMARY_REQUEST_CODE()) {
            return;
        }
        // The app's launcher activity (HomeActivity) opens on a tap.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using type as the request code keeps one PendingIntent per reminder kind.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, type, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Both kinds post on the same channel id. setAutoCancel removes the notification once it
        // is tapped, and notify with type as the id replaces an earlier notification of the same
        // kind.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "virtuagym_workout_reminders")
                .setSmallIcon(R.drawable.exercise_icon_white)
                .setContentTitle(context.getString(workout ? R.string.reminder_workout_title : R.string.reminder_daily_summary_title))
                .setContentText(context.getString(workout ? R.string.reminder_workout_text : R.string.reminder_daily_summary_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(type, builder.build());
        // The alarm is set again after every delivery, so each alarm covers one run and the chain
        // keeps going only while this receiver keeps getting the broadcasts.
        if (workout) {
            reminderScheduler.scheduleWorkoutReminder();
        } else {
            reminderScheduler.scheduleDailySummaryReminder();
        }
    }
}
