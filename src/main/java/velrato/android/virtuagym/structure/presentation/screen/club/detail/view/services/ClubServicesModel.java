package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services;

import velrato.android.virtuagym.club.ui.clubDetail.Service2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the services list; the cast only narrows the generic type and keeps the same list.
 */
public final class ClubServicesModel
{
  final List<Service2> services;
  
  public ClubServicesModel(List<? extends Service2> paramList)
  {
    Intrinsics.checkParameterIsNotNull(paramList, "services");
    services = (List<Service2>)paramList;
  }
}
