/*
 * Lays activity rows out in a vertical list and lets rows be reordered by dragging through an
 * ItemTouchHelper. setDragAndDropListener builds the helper around a ReorderTouchCallback, and
 * onDragStarted asks that helper to drag a given row.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.widget.recyclerview.dragdrop.ReorderTouchCallback;

/**
 * A list of activity rows whose draggable rows can be moved to reorder them: a long press starts
 * a drag, and so does {@link #onDragStarted}; the listener moves the items in the adapter.
 */
public class ActivityListItemRecyclerView extends RecyclerView {
    private ItemTouchHelper touchHelper;

    public ActivityListItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setDragAndDropListener(ReorderTouchCallback.ReorderListener listener) {
        if (touchHelper != null) {
            // The previous helper is detached first, so calling this again replaces the listener
            // instead of attaching a second helper to the same list.
            touchHelper.attachToRecyclerView(null);
        }
        touchHelper = new ItemTouchHelper(new ReorderTouchCallback(listener));
        touchHelper.attachToRecyclerView(this);
    }

    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        // Until a listener is set there is no helper, and the call does nothing.
        if (touchHelper != null) {
            touchHelper.startDrag(viewHolder);
        }
    }
}
