/*
 * Keeps the current location item and map, and draws the club on the map by clearing it, centring
 * the camera on the coordinates and adding one marker.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import velrato.android.virtuagym.pro.vitpt.R;

public final class ClubLocationPresenter
{
  ClubLocationItem item;
  GoogleMap map;
  public ClubLocationPresenter.ClubLocationView view;
  
  /**
   * Places the marker at the item's coordinates with a fixed drawable, the name as title and the
   * address as snippet.
   */
  private static MarkerOptions buildMarker(ClubLocationItem paramClubLocationItem)
  {
    return new MarkerOptions().position(paramClubLocationItem.latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.club_marker_default)).snippet(paramClubLocationItem.clubAddress).title(paramClubLocationItem.clubName);
  }
  
  /**
   * Clearing first leaves a single marker however often the item changes; with no map yet, the
   * method does nothing.
   */
  final void updateMap(ClubLocationItem paramClubLocationItem)
  {
    if (map != null) {
      map.clear();
    }
    if (map != null) {
      map.moveCamera(CameraUpdateFactory.newLatLng(paramClubLocationItem.latLng));
    }
    if (map != null) {
      map.addMarker(buildMarker(paramClubLocationItem));
    }
  }
  
  public static abstract interface ClubLocationView
  {
    public abstract void showClubAddress(String paramString);
    
    public abstract void showMap();
  }
}
