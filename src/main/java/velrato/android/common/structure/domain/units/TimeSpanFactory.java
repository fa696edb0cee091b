package velrato.android.common.structure.domain.units;

public final class TimeSpanFactory {
    /**
     * Truncates to whole seconds for the parts; the fraction goes to milliseconds in hundredths, so
     * 61.25 gives 1m1s and 25.
     */
    public static TimeSpan fromSeconds(float f) {
        if (f > 86400.0f || f <= 0.0f) {
            return TimeSpan.ZERO;
        }
        int round = (int) f;
        return new TimeSpan(round / 3600, (round % 3600) / 60, round % 60, Math.round((f % 1.0f) * 100.0f));
    }
}
