// Stand-in for the Maps API's CameraPosition (play-services-maps): the point the map is centred on and
// its zoom (Web Mercator: at zoom z the world is 256 * 2^z dp wide); tilt and bearing stay 0 here.
// Two positions are equal when their values are.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        // Values are stored as given; the real constructor rejects a null target and a tilt
        // outside 0 to 90, and wraps the bearing into 0 to 360.
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CameraPosition)) {
            return false;
        }
        CameraPosition position = (CameraPosition) other;
        return target.equals(position.target) && zoom == position.zoom && tilt == position.tilt && bearing == position.bearing;
    }

    @Override
    public int hashCode() {
        return target.hashCode() * 31 + Float.hashCode(zoom);
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }

    public static final class Builder {
        private LatLng target = new LatLng(0, 0);
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, 0, 0);
        }
    }
}
