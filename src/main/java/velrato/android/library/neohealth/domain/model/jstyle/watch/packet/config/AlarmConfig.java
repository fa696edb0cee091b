/*
 * Immutable value whose five fields match SetAlarmPacket's constructor parameters in type and
 * order, so a config can be passed field by field.
 */
package velrato.android.library.neohealth.domain.model.jstyle.watch.packet.config;

/**
 * One alarm of the band: the time of day, the weekdays it rings on (one bit per day), the snooze
 * length and whether it vibrates.
 */
public final class AlarmConfig {
    public final int hour;
    public final int minute;
    public final int days;
    public final int snoozeMinutes;
    public final boolean vibrate;

    public AlarmConfig(int hour, int minute, int days, int snoozeMinutes, boolean vibrate) {
        this.hour = hour;
        this.minute = minute;
        this.days = days;
        this.snoozeMinutes = snoozeMinutes;
        this.vibrate = vibrate;
    }
}
