/*
 * Gives the progress tracker screen and its graph, overview and body composition fragments each a
 * named call that fills that fragment's injected members in place.
 */
package velrato.android.virtuagym.injection;

import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.graph.ProgressGraphFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.list.ProgressOverviewFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.BodyCompositionFragment;

/**
 * Member-injection entry points for the progress tracker fragments.
 */
public interface ProgressTrackerInjector {
    /**
     * Named calls rather than overloads: the caller chooses the entry point, not the argument's
     * static type.
     */
    void injectProgressTrackerFragment(ProgressTrackerFragment target);

    void injectProgressGraphFragment(ProgressGraphFragment target);

    void injectProgressOverviewFragment(ProgressOverviewFragment target);

    void injectBodyCompositionFragment(BodyCompositionFragment target);
}
