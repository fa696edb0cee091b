/*
 * Declares the calls a presenter makes on the list tab of the progress tracker; each show call has
 * a matching hide call, and the implementation decides how the screen reacts.
 */
package velrato.android.common.structure.presentation.progresstracker.view.list;

import java.util.List;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

/**
 * What the progress tracker's list tab shows: the entries of the selected metric, an empty state,
 * and an edit mode in which entries are checked.
 */
public interface ProgressTrackerListView {
    void showEmpty();

    void hideEmpty();

    void showList();

    void hideList();

    /**
     * Replaces the shown entries; the definition is passed along with the entries that belong to
     * that metric.
     */
    void setData(List<BodyMetric> data, BodyMetricDefinition metric);

    void startEditMode();

    /**
     * Leaves edit mode; true when it was on.
     */
    boolean endEditMode();

    void showCheckboxes();

    void hideCheckboxes();

    void showEditMenuItem();

    void hideEditMenuItem();
}
