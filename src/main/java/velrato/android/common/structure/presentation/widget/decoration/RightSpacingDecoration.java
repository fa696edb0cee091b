/*
 * Gives each RecyclerView item a right offset of a fixed size unless it sits at the adapter's last
 * position, leaving gaps between neighbours but none after the final item. The result depends only
 * on the child's adapter position and the adapter's current item count.
 */
package velrato.android.common.structure.presentation.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds right padding to all the items with exception to the last one.
 */
public final class RightSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public RightSpacingDecoration(int spacing) {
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
        // getItemOffsets needs an adapter attached; without one it throws NullPointerException.
        if(adapter == null) Intrinsics.throwNpe();
        // Example: with 3 items, positions 0 and 1 get the gap.
        if (position != adapter.getItemCount() - 1) {
            outRect.right = spacing;
        }
    }
}
