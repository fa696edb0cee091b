/*
 * Resolves which body metric definition the progress tracker shows and stores a new choice.
 * Reading goes from the metric type stored in the profile to a lookup by that type, and falls back
 * to the first definition the reader returns. Writing stores the definition in the profile and
 * then publishes a body-metric event, so screens listening for it reload.
 */
package velrato.android.common.structure.presentation.progresstracker.model;

import java.util.List;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionReader;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;

/**
 * The body metric the progress tracker shows. The choice is kept in the profile preferences;
 * without one (or when it is no longer stored) the first stored definition is shown.
 */
public final class MetricSelector {
    public BodyMetricDefinitionReader definitionReader;
    public BodyMetricDefinitionQuery definitionQuery;
    public ProfileHelper profileHelper;

    public MetricSelector(BodyMetricDefinitionReader definitionReader, BodyMetricDefinitionQuery definitionQuery, ProfileHelper profileHelper) {
        this.definitionReader = definitionReader;
        this.definitionQuery = definitionQuery;
        this.profileHelper = profileHelper;
    }

    /**
     * Null only when no definition is stored at all.
     */
    public BodyMetricDefinition getSelectedMetric() {
        String selected = ProfileHelper.getSelectedMetric();
        // A null stored type skips the lookup. A type that is no longer stored makes findByType
        // yield null. Both cases fall through to the fallback below.
        BodyMetricDefinition definition = selected == null ? null : definitionQuery.findByType(selected);
        if (definition == null) {
            List<BodyMetricDefinition> all = definitionReader.getAll();
            // Example: with no stored type and getAll returning [A, B] the result is A; an empty
            // list gives null.
            definition = all.isEmpty() ? null : all.get(0);
        }
        return definition;
    }

    /**
     * Stores the choice and tells the tracker's screens (graph, list), which then show the chosen metric.
     */
    public void setSelectedMetric(BodyMetricDefinition definition) {
        // The choice is stored before the event is published, so screens that reload on the event
        // read the new choice.
        ProfileHelper.setSelectedMetric(definition);
        ProgressTrackerEvents.publishBodyMetric();
    }
}
