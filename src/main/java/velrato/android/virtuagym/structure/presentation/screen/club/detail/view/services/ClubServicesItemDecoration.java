/*
 * Sets the offsets around each cell of a two-column grid from the cell's layout position.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ClubServicesItemDecoration
  extends RecyclerView.ItemDecoration
{
  /**
   * Gap size in pixels.
   */
  final int spacing;
  
  ClubServicesItemDecoration(int paramInt)
  {
    spacing = paramInt;
  }
  
  // Two columns: spacing between the columns and above every row but the first.
  @Override
  public final void getItemOffsets(Rect paramRect, View paramView, RecyclerView paramRecyclerView, RecyclerView.State paramState)
  {
    Intrinsics.checkParameterIsNotNull(paramRect, "outRect");
    Intrinsics.checkParameterIsNotNull(paramView, "view");
    Intrinsics.checkParameterIsNotNull(paramRecyclerView, "parent");
    Intrinsics.checkParameterIsNotNull(paramState, "state");
    int i = paramRecyclerView.getChildLayoutPosition(paramView);
    // Even positions are the left column. With spacing 16, position 0 gets left 0 and right 16,
    // and position 1 gets left 16 and right 0, so the gap between the columns is 32.
    if (i % 2 == 0)
    {
      paramRect.left = 0;
      paramRect.right = spacing;
    }
    else
    {
      paramRect.left = spacing;
      paramRect.right = 0;
    }
    // Position 3 gets top 16, while positions 0 and 1 keep whatever top value was passed in.
    if (i >= 2) {
      paramRect.top = spacing;
    }
  }
}
