/*
 * Feeds a list of service items into a RecyclerView. A service view holder is created from a fixed
 * layout for each cell, and each holder is bound to the item at its position.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.virtuagym.club.ui.clubDetail.ServiceItem;
import velrato.android.virtuagym.club.ui.clubDetail.ServiceViewHolder;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClubServicesAdapter
  extends RecyclerView.Adapter
{
  /**
   * The list is stored as given, not copied, so the RecyclerView shows changes to it only after it
   * is told to refresh.
   */
  private List<? extends ServiceItem> items;
  
  public ClubServicesAdapter(List<? extends ServiceItem> paramList)
  {
    items = paramList;
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    // This cast holds because onCreateViewHolder only ever returns ServiceViewHolder.
    ServiceViewHolder localServiceViewHolder = (ServiceViewHolder)paramViewHolder;
    Intrinsics.checkParameterIsNotNull(localServiceViewHolder, "holder");
    localServiceViewHolder.bindService(items.get(paramInt));
  }
  
  @Override
  public final int getItemCount()
  {
    // An empty list gives a count of zero, so no cells are created.
    return items.size();
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    Intrinsics.checkParameterIsNotNull(paramViewGroup, "parent");
    View localView = ViewExtensions.inflate(paramViewGroup, R.layout.view_holder_club_detail_service_item);
    return (RecyclerView.ViewHolder)new ServiceViewHolder(localView);
  }
}
