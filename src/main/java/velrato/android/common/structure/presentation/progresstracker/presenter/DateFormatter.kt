package velrato.android.common.structure.presentation.progresstracker.presenter

import velrato.android.common.structure.data.Language
import velrato.android.common.structure.data.metrics.Timestamp
import java.text.SimpleDateFormat
import java.util.Locale

object DateFormatter {

    /**
     * A [Timestamp] object contains milliseconds in its base.
     * Sometimes, dates need a certain format before they can be displayed, so this method
     * translates a timestamp into a presentable string.
     *
     *   1 Jan 1970 1-1-1970 01-01-1970 1970-01-01
     *
     * @param dateFormat The format can be found at [DateFormatPattern]
     * @param timestamp  The timestamp object that is to be formatted.
     * @return The presentable string of the date.
     */
    fun formatTimestamp(dateFormat: DateFormatPattern, timestamp: Timestamp): String {
        // A fixed English locale keeps month and day names the same whatever the device language,
        // e.g. "1 Jan 1970".
        return formatTimestampInLocale(dateFormat, timestamp, Locale.ENGLISH)
    }

    fun formatTimestampInLocale(dateFormat: DateFormatPattern, timestamp: Timestamp, locale: Locale): String {
        // A new formatter is made on each call, so no SimpleDateFormat instance is ever shared
        // between threads.
        val format = SimpleDateFormat(dateFormat.format, locale)
        return format.format(timestamp.millis)
    }

    /**
     * *   Thursday 1 January  Today  Tomorrow  Yesterday
     *
     * @param timestamp The timestamp object that is to be formatted.
     * @return The presentable string of the date.
     */
    fun formatTimestampForDisplay(timestamp: Timestamp): String {
        // Today, tomorrow and yesterday are shown as relative words rather than as a date.
        if (timestamp.isToday || timestamp.isTomorrow || timestamp.isYesterday) {
            return android.text.format.DateUtils.getRelativeTimeSpanString(timestamp.millis, System.currentTimeMillis(), android.text.format.DateUtils.DAY_IN_MILLIS).toString()
        }
        val pattern = DateFormatPattern._THURSDAY_1_JANUARY
        val locale = Language.getSupportedDeviceLocale()
        val text = formatTimestampInLocale(pattern, timestamp, locale)
        // Some locales give lower-case day names, so the first letter is capitalised. The pattern
        // always contains a day and month, so the text is never empty.
        return Character.toUpperCase(text[0]).toString() + text.substring(1)
    }

    /**
     * Constant names start with an underscore because Kotlin identifiers cannot begin with a
     * digit. Each name shows 1 January 1970 in that pattern.
     */
    enum class DateFormatPattern(val format: String) {
        _1_JAN_1970("d MMM y"),
        /**
         * A single "y" still gives the full year, e.g. "1-1-1970".
         */
        _1_01_1970_HYPHENATED("d-M-y"),
        _01_01_1970_HYPHENATED("dd-MM-yyyy"),
        _1970_01_01_HYPHENATED("yyyy-MM-dd"),
        _1970_01_01_SLASHED("yyyy/MM/dd"),
        _THURSDAY_1_JANUARY("EEEE d MMMM"),
        _JANUARY_1("MMMM d")
    }
}
