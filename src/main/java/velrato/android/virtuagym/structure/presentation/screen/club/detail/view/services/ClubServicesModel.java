/*
 * Wraps the list of service items that a services card binds.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services;

import velrato.android.virtuagym.club.ui.clubDetail.ServiceItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClubServicesModel
{
  final List<ServiceItem> services;
  
  public ClubServicesModel(List<? extends ServiceItem> paramList)
  {
    Intrinsics.checkParameterIsNotNull(paramList, "services");
    // The cast changes only the element type seen through the same list; nothing is copied, so
    // later changes to the caller's list show through.
    services = (List<ServiceItem>)paramList;
  }
}
