/*
 * Turns time spans into display text in two ways. The static formatDuration converts a number of
 * seconds into a TimeSpan and fills a DurationFormat pattern with its hours, minutes, seconds and
 * milliseconds. formatDurationUnit joins localized plural strings for hours, minutes and seconds,
 * and it drops the lower units according to maxUnit. It relies on stringProvider, which must be
 * assigned before it is called.
 */
package velrato.android.common.structure.presentation.progresstracker.presenter;

import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.structure.domain.units.TimeSpanFactory;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.concurrent.TimeUnit;

/**
 * Formats durations into readable strings.
 */
public final class DurationFormatter {

    public TimeSpanFactory timeConverter;

    /**
     * Must be set before formatDurationUnit is called, because every non-zero unit goes through
     * it.
     */
    public ResourceProvider stringProvider;

    public static String formatDuration(float durationInSeconds, DurationFormat format) {

        // The span's four fields fill the four placeholders of the pattern in order, so the
        // pattern must expect exactly four numbers.
        TimeSpan span = TimeSpanFactory.fromSeconds(durationInSeconds);
        return String.format(format.getFormat(), span.hours, span.minutes, span.seconds, span.milliseconds);
    }

    /**
     * Formats a duration into a readable string.
     *
     * @param durationSource the duration.
     * @param maxUnit        the smallest unit to display.
     *
     * @return the formatted duration.
     */
    public String formatDurationUnit(TimeSpan durationSource, TimeUnit maxUnit) {

        StringBuilder formattedDuration = new StringBuilder();
        int paddingLength;

        // Each unit's count is passed twice, once to choose the plural form and once as the format
        // argument. A zero unit is skipped, so a span of 0 h 3 min 20 s with maxUnit SECONDS
        // yields only the minute and second texts, joined by a space.
        if (durationSource.hours > 0) {
            formattedDuration.append(stringProvider.getPluralStringFormatted(
                    R.plurals.duration_hours_short,
                    durationSource.hours, durationSource.hours));
        }

        // HOURS stops after the hour part and MINUTES stops after the minute part. Any other
        // TimeUnit shows seconds as well, and an all-zero span gives an empty string.
        if (maxUnit != TimeUnit.HOURS) {
            paddingLength = formattedDuration.length();
            if (paddingLength > 0) {
                formattedDuration.append(" ");
            }

            if (durationSource.minutes > 0) {
                formattedDuration.append(stringProvider.getPluralStringFormatted(
                        R.plurals.duration_minutes_short,
                        durationSource.minutes, durationSource.minutes));
            }

            if (maxUnit != TimeUnit.MINUTES) {
                paddingLength = formattedDuration.length();
                if (paddingLength > 0) {
                    formattedDuration.append(" ");
                }

                if (durationSource.seconds > 0) {
                    formattedDuration.append(stringProvider.getPluralStringFormatted(
                            R.plurals.duration_seconds_short,
                            durationSource.seconds, durationSource.seconds));
                }
            }
        }
        return formattedDuration.toString();
    }
}
