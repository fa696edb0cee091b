/*
 * Builds the progress tracker's TimeFrame values. The month-based frames start at local midnight
 * today, moved back by whole months. Each frame's localized title is also used as its description.
 * allTime starts at the epoch.
 */
package velrato.android.common.structure.presentation.progresstracker.timeframe.model;

import android.content.Context;

import java.util.Calendar;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.progresstracker.model.chart.TimeFrame;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Makes the periods the progress tracker offers, each from its start until today.
 */
public final class TimeFrameFactory {
    public Context context;
    public ResourceProvider stringProvider;

    public TimeFrame lastYear() {
        return monthsBack(12, R.string.progress_tracker_last_year);
    }

    public TimeFrame last3Months() {
        return monthsBack(3, R.string.progress_tracker_last_3_months);
    }

    public TimeFrame lastMonth() {
        return monthsBack(1, R.string.progress_tracker_last_month);
    }

    /**
     * Starts at the epoch, so every entry falls in it.
     */
    public TimeFrame allTime() {
        String title = stringProvider.getString(R.string.progress_tracker_all_time);
        return new TimeFrame(title, Timestamp.fromMillis(0), title);
    }

    private TimeFrame monthsBack(int months, int titleRes) {
        // Starting at midnight makes the frame include all of its first day. Calendar.add clamps
        // the day of month, so 31 March minus one month starts on the last day of February.
        Calendar start = Timestamp.now().startOfDay().toCalendar();
        start.add(Calendar.MONTH, -months);
        String title = stringProvider.getString(titleRes);
        return new TimeFrame(title, Timestamp.fromMillis(start.getTimeInMillis()), title);
    }
}
