// Stand-in for the Maps API's LatLngBounds (play-services-maps): the box between a south-west and a
// north-east corner; a box whose west edge lies east of its east edge crosses the 180th meridian.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // No check here; the real constructor throws when the south-west latitude exceeds the
        // north-east one.
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        boolean latitudeIn = point.latitude >= southwest.latitude && point.latitude <= northeast.latitude;
        boolean longitudeIn = southwest.longitude <= northeast.longitude
                ? point.longitude >= southwest.longitude && point.longitude <= northeast.longitude
                : point.longitude >= southwest.longitude || point.longitude <= northeast.longitude;
        return latitudeIn && longitudeIn;
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }
}
