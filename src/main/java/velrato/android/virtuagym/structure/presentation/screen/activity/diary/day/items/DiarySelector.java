/*
 * Keeps plan header check marks in line with the selection of activity and linked items in the
 * diary list, and flattens the selection into activity items. onSelectionChanged recomputes
 * headers only when the changed item has a time range or plan instance ids. Each header is then
 * checked from the items that getItemsInTimeRange returns for its planInstanceIds.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.selection.Selectable;
import velrato.android.common.structure.presentation.selection.SelectableList;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planheader.PlanHeaderItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivitiesItem;

/**
 * Takes care of updating item states when selection changes and provides convenience selection features (like getSelectedActivityItems).
 */
public final class DiarySelector extends SelectableList<ListItem> {

    /**
     * returns all selected items, including those within linked items
     */
    public final List<ActivityItem> getSelectedActivityItems() {
        List<ActivityItem> plainItems = new ArrayList<>();

        // Linked items are expanded into their activities; selected headers, footers and other
        // kinds add nothing.
        for (ListItem item : this.getSelectedItems()) {
            if (item instanceof ActivityItem) {
                plainItems.add((ActivityItem) item);
            } else if (item instanceof LinkedActivitiesItem) {
                plainItems.addAll(((LinkedActivitiesItem) item).linkedActivities);
            }
        }

        return plainItems;
    }

    final void onSelectionChanged(Object item) {
        boolean isActivityWithTimeRange = item instanceof ActivityItem && ((ActivityItem) item).hasTimeRange();
        boolean isGroupedActivitiesWithPlanInstanceIds = item instanceof LinkedActivitiesItem && ((LinkedActivitiesItem) item).hasPlanInstanceIds();
        // For any other item, null included, no header is recomputed.
        boolean needToUpdateTimeRange = isActivityWithTimeRange || isGroupedActivitiesWithPlanInstanceIds;
        
        if (needToUpdateTimeRange) {
            updatePlanHeaders();
        }
    }

    private void updatePlanHeaders() {
        // Every header is recomputed, not only the one around the changed item, so the work grows
        // with the number of headers times the list size.
        for (ListItem item : items) {
            if (item instanceof PlanHeaderItem) {
                PlanHeaderItem planHeader = (PlanHeaderItem) item;
                List<Selectable> siblings = getItemsInTimeRange(planHeader.planInstanceIds);
                boolean anyNotSelectable = false;
                for (Selectable element : siblings) {
                    // Stops at the first non-selectable item. Example: a range of three items with
                    // one not selectable leaves the header unchecked.
                    if (!element.isSelectable()) {
                        anyNotSelectable = true;
                        break;
                    }
                }
                // checked when every item in the range is selectable, also when the range is empty
                planHeader.checked = !anyNotSelectable;
            }
        }
    }

    public final List<Selectable> getItemsInTimeRange(Pair<Long, Long> timeRange) {
        List<Selectable> siblingItems = new ArrayList<>();
        // Keeps list order. Activity items qualify by matchesTimeRange and linked items by
        // sharesPlanInstance; headers, footers and other kinds never appear in the result.
        for (ListItem item : items) {
            if (item instanceof ActivityItem) {
                if (((ActivityItem) item).matchesTimeRange(timeRange)) {
                    siblingItems.add((Selectable) item);
                }
            } else if (item instanceof LinkedActivitiesItem && ((LinkedActivitiesItem) item).sharesPlanInstance(timeRange)) {
                siblingItems.add((Selectable) item);
            }
        }

        return siblingItems;
    }
}
