/*
 * Keeps pending additions and removals as two key sets, separate from the stored selection.
 * getResultingMetrics merges them with the stored keys without writing anything; saveSelection
 * writes that result and clears the pending changes.
 */
package velrato.android.common.structure.presentation.progresstracker.model;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

/**
 * Pending changes to the body metrics the user tracks: keys to add and keys to remove, applied to
 * the stored selection ("profile.selected_metrics") when saved.
 */
public class MetricSelection {
    public final Set<String> addedKeys = new HashSet<>();
    public final Set<String> removedKeys = new HashSet<>();

    public void selectMetric(BodyMetricDefinition definition) {
        // A key selected after being marked for removal ends up only in addedKeys, so saving keeps
        // it.
        removedKeys.remove(definition.name);
        addedKeys.add(definition.name);
    }

    public void clearSelection() {
        addedKeys.clear();
        removedKeys.clear();
    }

    /**
     * The tracked metric keys once the pending changes are applied.
     */
    public Set<String> getResultingMetrics() {
        // A sorted copy of the stored keys; the stored set is not changed before saveSelection.
        Set<String> metrics = new TreeSet<>(VelratoAppBase.prefs.getSelectedMetrics());
        metrics.addAll(addedKeys);
        // Removal runs after addition, so a key in both sets is dropped: stored {a, b}, added {c},
        // removed {b} gives {a, c}.
        metrics.removeAll(removedKeys);
        return metrics;
    }

    /**
     * The number of pending changes.
     */
    public int size() {
        // Counts pending changes, not tracked metrics; a key added twice counts once, since sets
        // hold no duplicates.
        return addedKeys.size() + removedKeys.size();
    }

    public void saveSelection() {
        VelratoAppBase.prefs.setSelectedMetrics(getResultingMetrics());
        // Clearing after the write means a second save writes the stored set unchanged.
        clearSelection();
    }
}
