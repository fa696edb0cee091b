// Stand-in for the Maps API's MarkerOptions (play-services-maps): where a marker goes, its icon (the
// default pin unless given), title and snippet.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    /**
     * Position defaults to 0,0 here, while the Maps API leaves it null until it is set.
     */
    LatLng position = new LatLng(0, 0);
    BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker();
    String title;
    String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon == null ? BitmapDescriptorFactory.defaultMarker() : icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
