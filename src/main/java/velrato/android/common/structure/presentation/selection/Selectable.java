/*
 * Lets an item be selected, deselected and queried through SelectableList.
 */
package velrato.android.common.structure.presentation.selection;

public interface Selectable {

    boolean isSelectable();

    void select();

    void deselect();

}
