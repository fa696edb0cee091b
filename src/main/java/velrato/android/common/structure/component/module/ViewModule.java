/*
 * Captures a view's Context at construction and builds the progress-tracker time-frame selector
 * for view-level injection.
 */
package velrato.android.common.structure.component.module;

import android.content.Context;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import velrato.android.common.structure.presentation.progresstracker.model.chart.TimeFrame;
import velrato.android.common.structure.presentation.progresstracker.timeframe.model.TimeFrameFactory;
import velrato.android.common.structure.presentation.progresstracker.timeframe.model.TimeFrameSelector;

public class ViewModule {
    Context context;

    public ViewModule(View view) {
        // Only the view's context is kept, not the view; the view-context and activity factories
        // unwrap it later.
        context = view.getContext();
    }

    static TimeFrameSelector createTrackerGroup(TimeFrameFactory timeFrameFactory) {
        // Uses the same four frames, in the same order, as ProgressTrackerModule's version: last
        // year, last three months, last month and all time.
        List<TimeFrame> trackers = Arrays.<TimeFrame>asList(
            timeFrameFactory.lastYear(),
            timeFrameFactory.last3Months(),
            timeFrameFactory.lastMonth(),
            timeFrameFactory.allTime()
        );

        return new TimeFrameSelector(trackers);
    }

}
