/*
 * Manages a list of items, where only items implementing Selectable take part in selection. The
 * static helpers select or deselect items and skip any that are not Selectable. The instance
 * methods read state from the stored items list.
 */
package velrato.android.common.structure.presentation.selection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SelectableItem is a type variable, not the Selectable interface, so any element type can be
 * stored.
 */
public class SelectableList<SelectableItem> {

    public final void setItems(List<SelectableItem> list) {
        // Stores the caller's list itself, so later changes to it show up in every query.
        this.items = list;
    }

    public final List<SelectableItem> getSelectedItems() {
        Iterable<SelectableItem> source = this.items;
        List<SelectableItem> selectedItems;
        selectedItems = new ArrayList<>();

        for (SelectableItem item : source) {
            boolean selectable;
            // An item counts only if it implements Selectable and isSelectable() returns true; any
            // other item is left out.
            if (item instanceof Selectable) {
                selectable = ((Selectable)item).isSelectable();
            } else {
                selectable = false;
            }

            if (selectable) {
                selectedItems.add(item);
            }
        }

        return selectedItems;
    }

    /**
     * Visits every element in order; elements that are not Selectable are skipped silently.
     */
    public static void selectAll(List items) {
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            selectItem(item);
        }

    }

    public static void deselectAll(List items) {
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            deselectItem(item);
        }

    }

    public static void selectItem(Object item) {
        Selectable selectable = !(item instanceof Selectable) ? null : (Selectable)item;
        if (selectable != null) {
            selectable.select();
        }

    }

    public static void deselectItem(Object item) {
        Selectable selectable = !(item instanceof Selectable) ? null : (Selectable)item;
        if (selectable != null) {
            selectable.deselect();
        }

    }

    /**
     * Only forwards to selectItem, which already ignores items that are not Selectable.
     */
    public static void selectIfSelectable(Object item) {
        selectItem(item);
    }

    public static void deselectIfSelectable(Object item) {
        deselectItem(item);
    }

    public final boolean allSelected() {
        // Compares counts, so an empty list reports true for both allSelected and noneSelected.
        // With 3 items of which 2 count, it reports false.
        return this.getSelectedItems().size() == this.items.size();
    }

    public final boolean noneSelected() {
        return this.getSelectedItems().isEmpty();
    }

    // Fields
    public List<SelectableItem> items = new ArrayList<>();

}
