/*
 * Keeps an ordered list of time frames and a selected index that defaults to 0. The list is stored
 * as passed, so later changes its owner makes to it show here.
 */
package velrato.android.common.structure.presentation.progresstracker.timeframe.model;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.presentation.progresstracker.model.chart.TimeFrame;

/**
 * The periods the progress tracker offers, in the order given, and which one is selected; the
 * first is selected at the start.
 */
public final class TimeFrameSelector {
    private final List<TimeFrame> timeFrames;
    private int selectedIndex;

    public TimeFrameSelector(List<TimeFrame> timeFrames) {
        this.timeFrames = timeFrames;
    }

    public TimeFrame getSelected() {
        // Throws IndexOutOfBoundsException when the list is empty or when the index set by select
        // lies outside it, because select does not check the range.
        return timeFrames.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void select(int index) {
        selectedIndex = index;
    }

    /**
     * The titles of the time frames, in order.
     */
    public List<String> getTimeFrameNames() {
        List<String> names = new ArrayList<>();
        for (TimeFrame timeFrame : timeFrames) {
            names.add(timeFrame.title);
        }
        return names;
    }
}
