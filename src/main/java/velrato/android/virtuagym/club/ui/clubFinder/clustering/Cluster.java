/*
 * Group of ClusterItems that the renderer draws as one marker, exposing its position, members and
 * member count.
 */
package velrato.android.virtuagym.club.ui.clubFinder.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

/**
 * Several items drawn as one marker at their mean position.
 */
public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
