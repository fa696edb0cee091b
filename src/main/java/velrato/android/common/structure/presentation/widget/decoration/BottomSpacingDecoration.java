/*
 * Gives each RecyclerView item a bottom offset of a fixed size unless it sits at the adapter's
 * last position, so gaps fall between items but not after the final one. RecyclerView calls
 * getItemOffsets for each child during layout.
 */
package velrato.android.common.structure.presentation.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds bottom padding to all the items with exception to the last one.
 */
public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap size in pixels, the unit Rect offsets are measured in.
     */
    private final int spacing;

    public BottomSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");

        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if(adapter == null) Intrinsics.throwNpe();
        // Example: with 4 items, positions 0 to 2 get the gap and position 3 gets none.
        if (position != adapter.getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }
}
