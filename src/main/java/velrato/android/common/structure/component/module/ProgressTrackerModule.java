/*
 * Holds the Context read by ContextFactory, ActivityFactory and FragmentActivityFactory, and
 * builds the progress-tracker time-frame selector.
 */
package velrato.android.common.structure.component.module;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import velrato.android.common.structure.presentation.progresstracker.model.chart.TimeFrame;
import velrato.android.common.structure.presentation.progresstracker.timeframe.model.TimeFrameFactory;
import velrato.android.common.structure.presentation.progresstracker.timeframe.model.TimeFrameSelector;

public class ProgressTrackerModule {
    Context context;

    public ProgressTrackerModule(Context context) {
        this.context = context;
    }

    static TimeFrameSelector createTrackerGroup(TimeFrameFactory timeFrameFactory) {
        // Arrays.asList returns a fixed-size list in the order given, lastYear first and allTime
        // last; ViewModule builds the same list separately.
        List<TimeFrame> trackers = Arrays.<TimeFrame>asList(
            timeFrameFactory.lastYear(),
            timeFrameFactory.last3Months(),
            timeFrameFactory.lastMonth(),
            timeFrameFactory.allTime()
        );

        return new TimeFrameSelector(trackers);
    }
}
