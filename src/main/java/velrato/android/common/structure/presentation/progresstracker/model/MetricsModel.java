/*
 * Coordinates the progress tracker's data: reading definitions and latest entries, staging and
 * committing the tracked-metric selection, and saving manual entries. Every method reaches through
 * the injected public fields, so calls made before injection fail on null. saveEntry returns a
 * Single for the caller to subscribe to. EntryAddedAction is an Action1 that fits that result: it
 * publishes a body-metric event and calls notifyChanged, so the attached Listener refreshes.
 */
package velrato.android.common.structure.presentation.progresstracker.model;

import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionReader;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

/**
 * The data behind the progress tracker screens: the selected body metric, the pending selection of
 * tracked metrics, the entries checked in the list, and saving new entries. The injector sets the
 * public fields; the presenter sets {@link #view} to be told when the data changed.
 */
public class MetricsModel {
    public BodyMetricsRepository bodyMetricsRepository;
    public BodyMetricFactory bodyMetricFactory;
    public BodyMetricDefinitionReader definitionReader;
    public MetricSelector metricSelector;
    public MetricSelection metricSelection;
    public ProfileHelper profileHelper;
    /**
     * The entries checked in the list.
     */
    public EntryList metricState = new EntryList();
    public Listener view;

    /**
     * Told when the model's data changed.
     */
    public interface Listener {
        void refresh();
    }

    /**
     * Delegates to the repository's newest-entry lookup for the given type name.
     */
    public final BodyMetric findLatest(String type) {
        return bodyMetricsRepository.findLatest(type);
    }

    /**
     * Every body metric definition, in the stored order.
     */
    public final List<BodyMetricDefinition> getAllMetrics() {
        return definitionReader.getAll();
    }

    public final void selectMetric(BodyMetricDefinition definition) {
        // Only delegates to metricSelection; commitSelection is the method that calls
        // saveSelection.
        metricSelection.selectMetric(definition);
    }

    /**
     * Stores the pending selection of tracked metrics.
     */
    public final void commitSelection() {
        metricSelection.saveSelection();
        // The checked entries are cleared after saving, so the list has nothing checked after a
        // commit.
        metricState.selectedMetrics.clear();
    }

    /**
     * True when adding a value to the selected metric needs Pro: the metric is pro-only
     * (isEditable, as BodyMetricComparator reads it) and the user is not Pro.
     */
    public final boolean canEditMetric() {
        BodyMetricDefinition selected = metricSelector.getSelectedMetric();
        // With no definition stored at all this is false. The Pro flag is read on every call, so a
        // change of plan shows without rebuilding the model.
        return selected != null && selected.isEditable && !VelratoAppBase.prefs.isPro();
    }

    /**
     * Saves a manual entry with the given value for the selected metric at the given moment; emits
     * the number of saved rows on the main thread, where the presenter refreshes the screen.
     */
    public final Single<Integer> saveEntry(Timestamp timestamp, float value) {
        BodyMetricDefinition selected = metricSelector.getSelectedMetric();
        // The definition is read from metricSelector at call time, not cached. The trailing true
        // is passed to the factory for every entry made here.
        BodyMetric bodyMetric = bodyMetricFactory.createFromDefinition(selected, value, timestamp, true);
        // The entry is wrapped as a one-item list. observeOn moves only the delivery of the result
        // to the main thread; the save runs on whatever scheduler saveAll uses.
        return BodyMetricsRepository.saveAll(Collections.singletonList(bodyMetric)).observeOn(AndroidSchedulers.mainThread());
    }

    final void notifyChanged() {
        // Without an attached listener the change is dropped, not queued.
        if (view != null) {
            view.refresh();
        }
    }

    /**
     * After a new entry was saved: tells the progress tracker screens and refreshes the model's view.
     */
    public static class EntryAddedAction implements Action1<Object> {
        private final MetricsModel model;

        public EntryAddedAction(MetricsModel model) {
            this.model = model;
        }

        @Override
        public void call(Object result) {
            // The event goes out before the local refresh, so other tracker screens start
            // reloading first; the result value is ignored.
            velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents.publishBodyMetric();
            model.notifyChanged();
        }
    }

    /**
     * After an existing entry got a new value.
     */
    public static class EntryUpdatedAction extends EntryAddedAction {
        /**
         * Adds no behaviour: an update publishes the same event and triggers the same refresh as
         * an add.
         */
        public EntryUpdatedAction(MetricsModel model) {
            super(model);
        }
    }
}
