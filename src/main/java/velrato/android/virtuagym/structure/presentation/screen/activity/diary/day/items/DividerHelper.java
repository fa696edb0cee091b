/*
 * Sets each activity row's divider flag from its position in the list and returns the same list;
 * header and footer rows are left untouched.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items;

import java.util.List;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planheader.PlanHeaderItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivitiesItem;

public final class DividerHelper {
    // A divider is shown below the last item and below any item followed by a plan header.
    public static List<ListItem> updateDividers(List<? extends ListItem> items) {
        int i = 0;
        for (ListItem listItem : items) {
            int next = i + 1;
            // Example: for header, A, B, header2, C, row A gets no divider, B gets one because
            // header2 follows it, and C gets one as the last item.
            boolean nextIsPlanHeader = next < items.size() ? items.get(next) instanceof PlanHeaderItem : false;
            int size = items.size();
            boolean showDivider = true;
            if (!(i == size - 1) && !nextIsPlanHeader) {
                showDivider = false;
            }
            if (listItem instanceof ActivityItem) {
                ((ActivityItem) listItem).setShowDivider(showDivider);
            } else if (listItem instanceof LinkedActivitiesItem) {
                ((LinkedActivitiesItem) listItem).showDivider = showDivider;
            }
            i = next;
        }
        // The unchecked cast returns the caller's own list instance, not a copy.
        return (List) items;
    }
}
