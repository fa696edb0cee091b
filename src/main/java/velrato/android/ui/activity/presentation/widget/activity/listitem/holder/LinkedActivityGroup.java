package velrato.android.ui.activity.presentation.widget.activity.listitem.holder;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ListItemViewTypes;

import java.util.List;

/**
 * List item holding a group of linked activities.
 */
public class LinkedActivityGroup<Item extends LinkedActivityItem> implements ListItem {

    /**
     * The caller's list is stored without copying, so later changes to it show up here.
     */
    public final List<Item> linkedActivities;

    public LinkedActivityGroup(List<? extends Item> linkedActivities) {
        this.linkedActivities = (List<Item>) linkedActivities;
    }

    @Override
    public final int getViewType() {
        return ListItemViewTypes.getLinkedActivityViewType();
    }

    @Override
    public final long getItemId() {
        // The id is that of the last activity (getDuration gives its row id), which no other row
        // holds; an empty group has id 0.
        long duration = 0;
        for (Item item : this.linkedActivities) {
            duration = item.getDuration();
        }
        return duration;
    }

}
