/*
 * Extends the shared metrics model with an injected scale definition, and reports whether the
 * currently selected metric is one of that scale's scopes.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model;

import java.util.Arrays;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.progresstracker.model.MetricsModel;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;

public final class ProgressTrackerModel extends MetricsModel {
    @Inject
    public OnyxScale metricDefinitions;

    // True when the selected metric's name is one of the scale's scopes
    public final boolean hasSelectedMetric() {
        String selectedMetricName = metricSelector.getSelectedMetric().name;
        // Matching uses String.equals against a fresh list view of the scopes array; a scope that
        // differs only in case does not count as a match.
        return Arrays.asList(metricDefinitions.getScopes()).contains(selectedMetricName);
    }
}
