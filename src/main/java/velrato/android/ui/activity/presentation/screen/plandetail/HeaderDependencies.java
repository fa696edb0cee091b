/*
 * Holds the duration formatter and string resource provider that PlanDetailCombiner.call reads to
 * build the plan header's duration and equipment text.
 */
package velrato.android.ui.activity.presentation.screen.plandetail;

import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;

public final class HeaderDependencies {
    public DurationFormatter durationFormatter;
    public ResourceProvider resourceRetriever;
}
