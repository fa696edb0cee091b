/*
 * List item marking the start of a week in the plan detail list; withWeekSeparators numbers them
 * from 1 in list order, and that number is also the item id.
 */
package velrato.android.ui.activity.presentation.screen.plandetail;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.screen.plan.detail.view.ItemViewTypes;

public final class WeekSeparatorItem implements ListItem {
    public final int week;

    public WeekSeparatorItem(int i) {
        this.week = i;
    }

    @Override
    public final int getViewType() {
        ItemViewTypes unused = ItemViewTypes.INSTANCE;
        return ItemViewTypes.getSpacerViewType();
    }

    @Override
    public final long getItemId() {
        return this.week;
    }
}
