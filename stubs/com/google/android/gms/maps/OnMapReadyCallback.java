// Stand-in for the Maps API's OnMapReadyCallback (play-services-maps): told the map once a MapView or
// SupportMapFragment has it ready (see getMapAsync).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
