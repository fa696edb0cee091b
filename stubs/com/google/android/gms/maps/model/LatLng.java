// Stand-in for the Maps API's LatLng (play-services-maps, which needs Play services to show a map): a
// point in degrees, the latitude held to -90..90 and the longitude wrapped into -180..180.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        // A longitude of exactly 180 stays 180 here; the real LatLng makes it -180.
        this.longitude = longitude < -180 || longitude > 180 ? ((longitude + 180) % 360 + 360) % 360 - 180 : longitude;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LatLng && ((LatLng) other).latitude == latitude && ((LatLng) other).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
