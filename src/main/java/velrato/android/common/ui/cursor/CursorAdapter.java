/*
 * Base RecyclerView adapter backed by a Cursor: the item count is the cursor's row count, and
 * stable ids come from its "_id" column. swapCursor replaces the cursor, finds the id column again
 * and refreshes the whole list, with a shared empty cursor standing in for null.
 */
package velrato.android.common.ui.cursor;

import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView
        .Adapter<VH> {

    protected static final Cursor EMPTY_CURSOR =
            new MatrixCursor(new String[] { "_id"});

    protected Cursor cursor = EMPTY_CURSOR;
    protected int idColumnIndex = 0;

    public CursorAdapter() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // getColumnIndex gives -1 when the cursor has no "_id" column, so ids fall back to row
        // positions, e.g. position 3 gets id 3.
        if (idColumnIndex == -1) {
            return position;
        }
        cursor.moveToPosition(position);
        return cursor.getLong(idColumnIndex);
    }

    @Override
    public int getItemCount() {
        return cursor.getCount();
    }

    /**
     * You must close the original cursor
     * @param newCursor The new cursor to be used.
     */
    public final void swapCursor(Cursor newCursor) {
        cursor = newCursor == null ? EMPTY_CURSOR : newCursor;
        idColumnIndex = cursor.getColumnIndex("_id");
        notifyDataSetChanged();
    }
}
