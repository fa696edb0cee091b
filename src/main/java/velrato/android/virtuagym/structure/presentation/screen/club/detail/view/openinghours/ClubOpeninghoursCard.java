/*
 * Card view that inflates the opening hours layout into itself and has no binding logic of its
 * own.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.openinghours;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import velrato.android.virtuagym.pro.vitpt.R;

import java.util.HashMap;

public final class ClubOpeninghoursCard
  extends RelativeLayout
{
  public HashMap _$_findViewCache;
  
  public ClubOpeninghoursCard(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // Passing true attaches the inflated layout as this view's child instead of returning it
    // detached.
    LayoutInflater.from(getContext()).inflate(R.layout.view_holder_club_opening_hours_item, (ViewGroup)this, true);
  }
}
