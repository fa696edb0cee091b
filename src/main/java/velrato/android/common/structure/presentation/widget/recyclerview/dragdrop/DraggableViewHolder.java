/*
 * Marks a view holder as draggable; notified when its drag starts and ends.
 */
package velrato.android.common.structure.presentation.widget.recyclerview.dragdrop;

public interface DraggableViewHolder {
    void onSelectedForDrag();

    void onClearedFromDrag();
}
