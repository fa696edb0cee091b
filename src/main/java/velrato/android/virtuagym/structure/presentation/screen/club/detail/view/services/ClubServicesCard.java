/*
 * Card that shows a club's services as a two-column grid. The constructor inflates the layout.
 * bindServices adds a spacing decoration on the first bind only, sets a fresh two-column grid
 * layout manager, and replaces the adapter with one built from the model's list. Views are found
 * through a cache of views by id kept on each card.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.pro.vitpt.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ClubServicesCard
  extends RelativeLayout
{
  /**
   * Replaced on every bind and null until the first one.
   */
  private ClubServicesAdapter adapter;
  /**
   * Created once on the first bind, so repeated binds do not add the spacing again.
   */
  private RecyclerView.ItemDecoration itemDecoration;
  private HashMap _$_findViewCache;
  
  public ClubServicesCard(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    LayoutInflater.from(getContext()).inflate(R.layout.view_holder_club_detail_services_item, (ViewGroup)this, true);
  }
  
  public static final void bindServices(ClubServicesCard paramClubServicesCard, ClubServicesModel paramClubServicesModel)
  {
    // The spacing in pixels comes from a dimension resource and is used both between columns and
    // between rows.
    int i = paramClubServicesCard.getResources().getDimensionPixelSize(R.dimen.keyline1);
    Object localObject;
    // Decorations on a RecyclerView accumulate, so adding one on every bind would widen the gaps
    // each time.
    if (paramClubServicesCard.itemDecoration == null)
    {
      paramClubServicesCard.itemDecoration = ((RecyclerView.ItemDecoration)new ClubServicesItemDecoration(i));
      localObject = (RecyclerView)paramClubServicesCard.findCachedViewById(R.id.club_services_grid);
      RecyclerView.ItemDecoration localItemDecoration = paramClubServicesCard.itemDecoration;
      if (localItemDecoration == null) {
        Intrinsics.throwNpe();
      }
      ((RecyclerView)localObject).addItemDecoration(localItemDecoration);
    }
    // The span count of 2 must match the two columns ClubServicesItemDecoration assumes, or its
    // left and right split falls on the wrong cells.
    localObject = new GridLayoutManager(paramClubServicesCard.getContext(), 2);
    RecyclerView localRecyclerView = (RecyclerView)paramClubServicesCard.findCachedViewById(R.id.club_services_grid);
    Intrinsics.checkExpressionValueIsNotNull(localRecyclerView, "club_services_grid");
    localRecyclerView.setLayoutManager((RecyclerView.LayoutManager)localObject);
    // The adapter uses the model's list itself, not a copy.
    paramClubServicesCard.adapter = new ClubServicesAdapter(paramClubServicesModel.services);
    localObject = (RecyclerView)paramClubServicesCard.findCachedViewById(R.id.club_services_grid);
    Intrinsics.checkExpressionValueIsNotNull(localObject, "club_services_grid");
    ClubServicesAdapter localClubServicesAdapter = paramClubServicesCard.adapter;
    if (localClubServicesAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }
    ((RecyclerView)localObject).setAdapter((RecyclerView.Adapter)localClubServicesAdapter);
  }
  
  // Looks views up by id once and keeps them for later calls.
  public final View findCachedViewById(int paramInt)
  {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View localView = (View)_$_findViewCache.get(paramInt);
    // A stored null reads like a miss, so an id with no matching view is looked up again each
    // time.
    if (localView == null)
    {
      localView = findViewById(paramInt);
      _$_findViewCache.put(paramInt, localView);
    }
    return localView;
  }
}
