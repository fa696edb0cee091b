// Stand-in for the Maps API's BitmapDescriptor (play-services-maps): a marker's icon, either a drawable
// of the app (resource id) or the default pin in a hue (see BitmapDescriptorFactory).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    /** The drawable's resource id, or 0 for the default pin. */
    final int resourceId;
    /** The default pin's hue, 0..360 degrees. */
    final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
