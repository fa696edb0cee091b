/*
 * Two tick periods, 1000 and 100 ms. StopwatchTimer and TickTimer use the value both as the count
 * step and as the post delay.
 */
package velrato.android.common.structure.data.timer;

/**
 * How often a {@link TickTimer} ticks; the value is in milliseconds.
 */
public enum TickInterval {
    SECONDS(1000),
    TENTH_OF_A_SECOND(100);

    private final int value;

    TickInterval(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
