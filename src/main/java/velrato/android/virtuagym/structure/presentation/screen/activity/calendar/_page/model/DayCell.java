package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model;

import velrato.android.common.structure.data.metrics.Timestamp;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the data required to show the correct icons for 1 day of the month.
 */
public final class DayCell {
    /**
     * These four flags ensure each icon kind is added at most once per day.
     */
    boolean hasCardioDone;
    boolean hasCardioNotDone;
    boolean hasStrengthNotDone;
    boolean hasStrengthDone;
    /**
     * Icons appear in the order their first matching row was read, so the order follows the query
     * ordering.
     */
    List<Integer> iconIds = new ArrayList<>();
    private Timestamp date;

    public DayCell(Timestamp date) {
        // Copied so that later changes to the caller's Timestamp do not move this cell.
        this.date = date.copy();
    }

    public final List<Integer> getIconIds() {
        return iconIds;
    }
}
