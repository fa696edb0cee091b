// Stand-in for the Maps API's CameraUpdateFactory (play-services-maps): the camera moves the app makes: to
// a position, to a point at the same zoom, and a pan by view pixels (x to the right, y down).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((current, projection) -> position);
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((current, projection) -> new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate((current, projection) -> new CameraPosition(
                projection.fromScreenLocation(projection.width / 2f + xPixel, projection.height / 2f + yPixel),
                current.zoom, current.tilt, current.bearing));
    }
}
