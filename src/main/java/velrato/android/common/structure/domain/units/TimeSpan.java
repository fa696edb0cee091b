/*
 * Holds a duration split into hours, minutes, seconds and a milliseconds field, and derives total
 * seconds, minutes and hours from those parts.
 */
package velrato.android.common.structure.domain.units;

import java.util.concurrent.TimeUnit;

public final class TimeSpan {
    public static final TimeSpan ZERO = new TimeSpan(0, 0, 0, 0);
    public int hours;
    public int minutes;
    public int seconds;
    public int milliseconds;

    public TimeSpan(int hours, int minutes, int seconds, int milliseconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.milliseconds = milliseconds;
    }

    // Durations outside (0, 24h] leave all parts at zero
    public TimeSpan(long duration, TimeUnit timeUnit) {
        // Only whole seconds are used: 3725000 ms becomes 3725 s, giving 1h 2m 5s. A duration of
        // zero, a negative one or one over 86400 s leaves every part at zero.
        int seconds = (int) timeUnit.toSeconds(duration);
        if (seconds > 86400 || seconds <= 0) {
            return;
        }
        this.hours = seconds / 3600;
        this.minutes = (seconds % 3600) / 60;
        this.seconds = seconds % 60;
        this.milliseconds = Math.round((((float) seconds) % 1.0f) * 100.0f);
    }

    public final int getSeconds() {
        return this.seconds;
    }

    public final int getTotalSeconds() {
        // Sums in long before casting and ignores milliseconds; getTotalMinutes then floors the
        // result, so 125 s gives 2.
        return (int) (((((long) this.hours) * 60) * 60) + (((long) this.minutes) * 60) + ((long) this.seconds));
    }

    public final float getTotalHours() {
        return ((float) getTotalSeconds()) / 3600.0f;
    }

    public final int getTotalMinutes() {
        return (int) Math.floor((double) (((float) getTotalSeconds()) / 60.0f));
    }
}
