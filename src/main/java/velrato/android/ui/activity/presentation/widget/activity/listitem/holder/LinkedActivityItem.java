package velrato.android.ui.activity.presentation.widget.activity.listitem.holder;

import velrato.android.common.structure.presentation.adapter.ListItem;

/**
 * A single activity that can be placed in a linked group.
 */
public interface LinkedActivityItem extends ListItem {

    /**
     * The last item's value is the item id of its LinkedActivityGroup.
     */
    long getDuration();
    boolean isCompleted();
    boolean isPlanned();

    void setSelected(boolean selected);

}
