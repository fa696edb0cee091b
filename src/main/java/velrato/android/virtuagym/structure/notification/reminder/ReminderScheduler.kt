package velrato.android.virtuagym.structure.notification.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import velrato.android.common.VelratoAppBase
import velrato.android.common.structure.data.logging.Logger
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.model.club.ClubFeatures
import velrato.android.virtuagym.reminder.AlarmReceiver
import java.util.Calendar
import javax.inject.Inject

/**
 * Controller for workout and summary reminder functionality.
 */
class ReminderScheduler {

    @Inject lateinit var userDetails: ProfileHelper
    @Inject lateinit var clubFeatures: ClubFeatures

    /**
     * The request codes double as the PendingIntent request code and the alarm_type extra, keeping
     * the two alarms distinct so each can be replaced or cancelled alone.
     */
    val WORKOUT_REQUEST_CODE = 192671
    val DAILY_SUMMARY_REQUEST_CODE = 192672

    @Inject lateinit var context: Context
    private var workoutMinute: Int = 0
    private var dailySummaryMinute: Int = 0

    private val DAILY_SUMMARY_HOUR = 20
    private val WORKOUT_HOUR = 16

    /**
     * The first read generates, stores and returns a time; later reads return the stored value.
     */
    val workoutTime: ReminderTime
        get() = loadReminderTime("usersettings.reminder.workout.hourofday", "usersettings.reminder.workout.minute", WORKOUT_HOUR, workoutMinute)

    val dailySummaryTime: ReminderTime
        get() = loadReminderTime("usersettings.reminder.dailysummary.hourofday", "usersettings.reminder.dailysummary.minute", DAILY_SUMMARY_HOUR, dailySummaryMinute)

    /**
     * Schedule a workout reminder for today, or the next day, if the time has passed today.
     */
    fun scheduleWorkoutReminder() {
        if (isWorkoutReminderEnabled) {
            val workoutTime = workoutTime
            scheduleAlarm(WORKOUT_REQUEST_CODE, workoutTime)
            Logger.debug("scheduleWorkoutReminder: Workout reminder set @" + workoutTime.hour + ":" + workoutTime.minute)
        }
    }

    /**
     * Check if the workout reminder is enabled.
     *
     * @return whether the workout reminder is active
     */
    val isWorkoutReminderEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean("usersettings.reminder.workout.enabled", ClubFeatures.isNonFitness().not() && userDetails.hasCoachingFeatures().not())

    /**
     * Schedule a daily summary reminder for today, or the next day, if the time has passed today.
     */
    fun scheduleDailySummaryReminder() {
        if (isDailySummaryReminderEnabled) {
            val summaryTime = dailySummaryTime
            scheduleAlarm(DAILY_SUMMARY_REQUEST_CODE, summaryTime)
            Logger.debug("scheduleDailySummaryReminder: Daily summary reminder set @" + summaryTime.hour + ":" + summaryTime.minute)
        }
    }

    /**
     * Check if the summary reminder is enabled.
     *
     * @return whether the summary reminder is active
     */
    val isDailySummaryReminderEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean("usersettings.reminder.dailysummary.enabled", ClubFeatures.isNonFitness().not() && userDetails.hasCoachingFeatures().not())

    /**
     * Seconds and milliseconds are cleared so the alarm fires on the minute; a time already passed
     * today moves to tomorrow.
     */
    private fun scheduleAlarm(requestCode: Int, reminderTime: ReminderTime) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, reminderTime.hour)
        calendar.set(Calendar.MINUTE, reminderTime.minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        if (calendar.before(Calendar.getInstance())) {
            // A time exactly equal to now is not before now, so it stays today.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        setAlarm(AlarmReceiver::class.java, calendar.timeInMillis, requestCode)
    }

    /**
     * Cancel a workout reminder.
     */
    fun cancelWorkoutReminder() {
        cancelAlarm(AlarmReceiver::class.java, WORKOUT_REQUEST_CODE)
        Logger.debug("cancelWorkoutReminder: reminder for workouts cancelled")
    }

    /**
     * Cancel the daily summary reminder.
     */
    fun cancelDailySummaryReminder() {
        cancelAlarm(AlarmReceiver::class.java, DAILY_SUMMARY_REQUEST_CODE)
        Logger.debug("cancelDailySummaryReminder: reminder for daily summary cancelled")
    }

    private fun cancelAlarm(cls: Class<*>, requestCode: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // FLAG_NO_CREATE makes this null when no matching alarm exists, so cancelling an alarm
        // that was never set does nothing.
        val pendingIntent = createPendingIntent(cls, requestCode, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_CANCEL_CURRENT)
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent)
        }
    }


    private fun createPendingIntent(cls: Class<*>, requestCode: Int, flags: Int): PendingIntent? {
        val alarmIntent = Intent(context, cls)
        // The extra is not part of PendingIntent matching; the class and request code are what
        // make cancel find the alarm.
        alarmIntent.putExtra("mobidapt.android.commmon.alarmutils.alarm_type", requestCode)
        return PendingIntent.getBroadcast(context, requestCode, alarmIntent, flags)
    }

    private fun setAlarm(cls: Class<*>, millis: Long, requestCode: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // One-shot alarm; FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with this request
        // code.
        alarmManager.set(AlarmManager.RTC_WAKEUP, millis, createPendingIntent(cls, requestCode, PendingIntent.FLAG_CANCEL_CURRENT))
    }

    class ReminderTime(@JvmField val hour: Int, @JvmField val minute: Int)

    companion object {

        /**
         * Load the reminder time, or generate and store a new one, if we don't have one stored.
         * A new time is the default hour and minute plus a random offset of 0 to 60 minutes.
         *
         * @param hourOfDayKey      SharedPrefs key for hour of day
         * @param minuteOfHourKey   SharedPrefs key for minute of hour
         * @param defaultHour       Hour used as the base of a new time.
         * @param defaultMinute     Minute used as the base of a new time.
         * @return                  A ReminderTime, combining both hour of day and minute.
         */
        private fun loadReminderTime(hourOfDayKey: String, minuteOfHourKey: String, defaultHour: Int, defaultMinute: Int): ReminderTime {
            // -1 means nothing stored; if either part is missing both are regenerated.
            var hour = VelratoAppBase.prefs.getInt(hourOfDayKey, -1)
            var minutes = VelratoAppBase.prefs.getInt(minuteOfHourKey, -1)

            if (hour == -1 || minutes == -1) {
                val min = 0
                val max = 60
                // The range is inclusive, so 0 to 60 gives 61 possible values.
                val minuteOffset = (min..max).random()
                // An offset of 60 rolls into the next hour to keep minutes below 60: 16:00 + 60
                // becomes 17:00. This assumes defaultMinute is 0; a larger one plus the offset
                // could exceed 59.
                if (minuteOffset == max) {
                    hour = defaultHour + 1
                    minutes = defaultMinute
                } else {
                    hour = defaultHour
                    minutes = defaultMinute + minuteOffset
                }
                // The time is stored so the random offset is chosen only once and stays the same
                // on later reads.
                VelratoAppBase.prefs.putInt(hourOfDayKey, hour)
                VelratoAppBase.prefs.putInt(minuteOfHourKey, minutes)
            }

            return ReminderTime(hour, minutes)
        }
    }
}
