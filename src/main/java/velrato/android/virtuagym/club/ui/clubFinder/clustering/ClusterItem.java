/*
 * Anything with a map position that the clustering renderer can place and group.
 */
package velrato.android.virtuagym.club.ui.clubFinder.clustering;

import com.google.android.gms.maps.model.LatLng;

/**
 * A point that can be drawn on the map alone or grouped into a cluster.
 */
public interface ClusterItem {
    LatLng getPosition();
}
