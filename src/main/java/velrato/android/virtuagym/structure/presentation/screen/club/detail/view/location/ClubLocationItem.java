/*
 * Holds a club's name, address and coordinates: the data the location card shows and the presenter
 * turns into a map marker.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class ClubLocationItem
{
  public final String clubAddress;
  final String clubName;
  public final LatLng latLng;
  
  public ClubLocationItem(String paramString1, String paramString2, LatLng paramLatLng)
  {
    // All three values are checked non-null here, so readers of the fields need no null checks.
    Intrinsics.checkParameterIsNotNull(paramString1, "clubName");
    Intrinsics.checkParameterIsNotNull(paramString2, "clubAddress");
    Intrinsics.checkParameterIsNotNull(paramLatLng, "latLng");
    clubName = paramString1;
    clubAddress = paramString2;
    latLng = paramLatLng;
  }
}
