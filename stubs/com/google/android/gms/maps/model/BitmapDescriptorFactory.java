// Stand-in for the Maps API's BitmapDescriptorFactory (play-services-maps): marker icons from the app's
// drawables, or the default pin in a hue (red unless given).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static final float HUE_ORANGE = 30.0F;
    public static final float HUE_AZURE = 210.0F;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, 0);
    }

    public static BitmapDescriptor defaultMarker() {
        return defaultMarker(0);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        // No range check here; the real call requires a hue from 0 up to but not including 360.
        return new BitmapDescriptor(0, hue);
    }
}
