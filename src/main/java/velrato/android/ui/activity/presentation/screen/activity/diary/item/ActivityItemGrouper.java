package velrato.android.ui.activity.presentation.screen.activity.diary.item;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityGroup;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Groups linked items and returns a new list where linked items inside the provided {@code items} are replaced
 * by one item that contains all the linked items.
 */
public final class ActivityItemGrouper {
    /**
     * Only items that are LinkedActivityItems and report isCompleted take part in linking; all
     * others pass through in place. A run of planned items is closed by the next non-planned item,
     * which joins the group before createLinkedItem is called.
     */
    public static List<ListItem> group(List<ListItem> items, Function1<? super List<LinkedActivityItem>, ? extends LinkedActivityGroup<? extends LinkedActivityItem>> createLinkedItem) {
        List<ListItem> postProcessedItems = new ArrayList<>();
        List<ListItem> linkedItems = new ArrayList<>();
        boolean currentlyReceivingLinkedItems = false;

        for (ListItem item : items) {
            if (item instanceof LinkedActivityItem && ((LinkedActivityItem) item).isCompleted()) {
                if (((LinkedActivityItem) item).isPlanned()) {
                    // A new list is started for each run, so groups already handed to
                    // createLinkedItem are never changed afterwards.
                    if (!currentlyReceivingLinkedItems) {
                        currentlyReceivingLinkedItems = true;
                        linkedItems = new ArrayList<>();
                    }
                    linkedItems.add(item);
                } else {
                    if (currentlyReceivingLinkedItems) {
                        linkedItems.add(item);
                        // The raw cast is needed because the list is typed as ListItem, and every
                        // element added to it has already been checked to be a LinkedActivityItem.
                        postProcessedItems.add(createLinkedItem.invoke((List<LinkedActivityItem>) (List) linkedItems));
                        currentlyReceivingLinkedItems = false;
                    } else {
                        postProcessedItems.add(item);
                    }
                }
            } else {
                postProcessedItems.add(item);
            }
        }

        // Planned items still open when the input ends were never closed into a group, so they
        // are added to the result one by one.
        if (currentlyReceivingLinkedItems) {
            postProcessedItems.addAll(linkedItems);
        }
        return postProcessedItems;
    }
}
