// Stand-in for the Maps API's Projection (play-services-maps): maps points of the earth to the map view's
// pixels and back for one camera position, as Web Mercator does: at zoom z the world is 256 * 2^z dp
// wide (and as high), the camera's target at the view's centre. The visible region is the box the view's
// width and height cover around the target (all longitudes once the world is narrower than the view;
// latitudes end at the projection's edge, about 85.05 degrees).
package com.google.android.gms.maps;

import android.graphics.PointF;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double worldSize;
    private final double centreX;
    private final double centreY;
    final int width;
    final int height;

    Projection(CameraPosition camera, int width, int height, float density) {
        // Tilt and bearing are ignored here, though the real projection accounts for them.
        this.worldSize = 256 * density * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
        this.centreX = worldX(camera.target);
        this.centreY = worldY(camera.target);
    }

    public VisibleRegion getVisibleRegion() {
        double top = Math.max(0, centreY - height / 2.0);
        double bottom = Math.min(worldSize, centreY + height / 2.0);
        boolean wholeWidth = width >= worldSize;
        LatLng southwest = new LatLng(latitude(bottom), wholeWidth ? -180 : longitude(centreX - width / 2.0));
        LatLng northeast = new LatLng(latitude(top), wholeWidth ? 180 : longitude(centreX + width / 2.0));
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    /** The view pixel a point is drawn at. */
    PointF toScreenLocation(LatLng point) {
        // Package-private and float here; the real toScreenLocation is public and returns a
        // whole-pixel Point.
        double x = worldX(point) - centreX;
        // The nearer copy of the point across the 180th meridian.
        x -= Math.round(x / worldSize) * worldSize;
        return new PointF((float) (x + width / 2.0), (float) (worldY(point) - centreY + height / 2.0));
    }

    /** The point drawn at a view pixel. */
    LatLng fromScreenLocation(float x, float y) {
        // Likewise the real fromScreenLocation is public and takes a Point.
        double worldY = Math.max(0, Math.min(worldSize, centreY + y - height / 2.0));
        return new LatLng(latitude(worldY), longitude(centreX + x - width / 2.0));
    }

    private double worldX(LatLng point) {
        return (point.longitude / 360 + 0.5) * worldSize;
    }

    private double worldY(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return Math.max(0, Math.min(1, y)) * worldSize;
    }

    private double longitude(double worldX) {
        return (worldX / worldSize - 0.5) * 360;
    }

    private double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / worldSize))));
    }
}
