// Stand-in for the Maps API's VisibleRegion (play-services-maps): the box of the map that the view shows
// (see Projection).
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    /**
     * Only the bounds are kept here, with no corner points.
     */
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
