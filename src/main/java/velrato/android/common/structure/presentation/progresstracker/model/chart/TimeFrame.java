/*
 * Immutable value for a selectable period: a title, a description and a start moment. The span
 * from the start to the present is computed from the clock on each call.
 */
package velrato.android.common.structure.presentation.progresstracker.model.chart;

import java.util.concurrent.TimeUnit;

import velrato.android.common.structure.data.metrics.Timestamp;

/**
 * A period the progress tracker shows, from its start date until now.
 */
public class TimeFrame {
    public final String title;
    public final Timestamp startDate;
    public final String description;

    public TimeFrame(String title, Timestamp startDate, String description) {
        this.title = title;
        this.startDate = startDate;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public Timestamp getStartDate() {
        return startDate;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Whole days from the start date until now.
     */
    public int getDaysSpan() {
        // toDays truncates, so 36 hours gives 1. A start in the future gives zero or a negative
        // count.
        return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - startDate.getMillis());
    }
}
