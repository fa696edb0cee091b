/*
 * Loads a Cursor on a worker thread through the subclass's loadCursor, keeps the latest result for
 * redelivery, and closes cursors that are replaced, cancelled or delivered after reset.
 */
package velrato.android.common.cursor;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

public abstract class BaseCursorLoader extends AsyncTaskLoader {
    private Cursor cursor;

    public BaseCursorLoader(Context context) {
        super(context);
    }

    /**
     * The old cursor is closed only after the new one is delivered, so receivers never hold a
     * closed cursor. A cursor arriving after reset is closed immediately because nothing will use
     * it.
     */
    private void swapCursor(Cursor cursor) {
        if (isReset()) {
            if (cursor != null)
                cursor.close();
            return;
        }
        Cursor oldCursor = this.cursor;
        this.cursor = cursor;
        if (isStarted())
            super.deliverResult(cursor);
        if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed())
            oldCursor.close();
    }

    public abstract Cursor loadCursor();

    @Override
    public void deliverResult(Object d) {
        swapCursor((Cursor) d);
    }

    /* Runs on a worker thread */
    @Override
    public Object loadInBackground() {
        return loadCursor();
    }

    @Override
    public void onCanceled(Object c) {
        // A load that finishes after cancellation is never delivered, so its cursor is closed
        // here.
        if (c != null && !((Cursor) c).isClosed())
            ((Cursor) c).close();
    }

    @Override
    public void onReset() {
        super.onReset();
        onStopLoading();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }

    @Override
    public void onStartLoading() {
        // Redelivers the cached cursor at once, then reloads only when content changed or nothing
        // is cached yet.
        if (cursor != null)
            swapCursor(cursor);
        if (takeContentChanged() || cursor == null)
            forceLoad();
    }

    @Override
    public void onStopLoading() {
        cancelLoad();
    }
}
