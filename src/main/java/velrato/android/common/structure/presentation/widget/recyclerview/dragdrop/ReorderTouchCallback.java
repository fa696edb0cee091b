/*
 * ItemTouchHelper callback that enables long-press drag reordering, without swipe, for view
 * holders implementing DraggableViewHolder. Holders of any other type get no movement flags and
 * cannot be dragged. Each move step is passed to the ReorderListener as adapter positions. When a
 * drag starts, the holder is told first and then the listener; when it ends, the listener's
 * onDragFinished runs before the holder's onClearedFromDrag.
 */
package velrato.android.common.structure.presentation.widget.recyclerview.dragdrop;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class ReorderTouchCallback extends ItemTouchHelper.Callback {
    private final ReorderListener listener;

    public ReorderTouchCallback(ReorderListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int flags = 0;
        if (viewHolder instanceof DraggableViewHolder) {
            // Lists are reordered only vertically; grids add left and right as well.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // grids can also be reordered horizontally
                dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            // Swipe flags of 0 match isItemViewSwipeEnabled returning false, so onSwiped has
            // nothing to handle.
            flags = makeMovementFlags(dragFlags, 0); // set no swipe flags
        }
        return flags;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // NOOP
    }

    @Override
    public final boolean onMove(final RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move is done, so it treats the target position
        // as the dragged item's new place for later steps.
        listener.onItemDragged(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // With drag-only flags a non-idle state means a drag has started; on idle the holder may
        // be null, which the instanceof check also filters out.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof DraggableViewHolder) {
            ((DraggableViewHolder) viewHolder).onSelectedForDrag();
            listener.onItemSelected(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super restores the item view's normal drag state before the listener and holder are
        // notified.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof DraggableViewHolder) {
            listener.onDragFinished();
            ((DraggableViewHolder) viewHolder).onClearedFromDrag();
        }
    }

    public interface ReorderListener {
        void onItemDragged(int from, int to);

        void onDragFinished();

        void onItemSelected(RecyclerView.ViewHolder viewHolder);
    }
}
