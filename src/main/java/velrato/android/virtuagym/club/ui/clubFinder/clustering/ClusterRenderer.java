/*
 * Draws ClusterItems on a GoogleMap with grid clustering and routes marker clicks. Items live in
 * the nested Algorithm. update clears every marker, asks the algorithm for the clusters at the
 * current zoom and adds one marker per cluster, keeping maps from marker to item or cluster.
 * onCameraChange calls update on each camera change, and onMarkerClick uses those maps to call the
 * item or cluster listener, whose answer goes back to the map.
 */
package velrato.android.virtuagym.club.ui.clubFinder.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Groups map items that lie close together at the current zoom into one cluster marker and draws
 * the rest as single markers. Items go into the algorithm (guarded by algorithmLock); update()
 * redraws. Marker clicks are passed to the cluster and cluster item listeners.
 */
public class ClusterRenderer<T extends ClusterItem> implements GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener {
    /**
     * Grid cells per 360 degrees at zoom 0; each zoom level doubles them.
     */
    private static final int CELLS_AT_ZOOM_0 = 8;

    protected final Context context;
    protected final GoogleMap map;
    /**
     * update reads it only while holding algorithmLock's read lock; addItems, removeItem and
     * clearItems take no lock themselves.
     */
    public final Algorithm<T> algorithm = new Algorithm<>();
    public final ReadWriteLock algorithmLock = new ReentrantReadWriteLock();
    /**
     * Markers of single items.
     */
    public final MarkerCollection markerCollection = new MarkerCollection();
    /**
     * Every marker drawn, single items and clusters.
     */
    public final MarkerCollection allMarkerCollection = new MarkerCollection();
    public final ClusterRenderer<T> renderer = this;
    public OnClusterClickListener<T> clusterClickListener;
    public OnClusterItemClickListener clusterItemClickListener;
    /**
     * Called at the end of every update, after all markers are added; null means no callback.
     */
    public OnClustersRenderedListener onClustersRenderedListener;

    /**
     * Both maps are rebuilt on every update, and they are how onMarkerClick tells a single item
     * from a cluster.
     */
    private final Map<Marker, T> itemsByMarker = new HashMap<>();
    private final Map<Marker, Cluster<T>> clustersByMarker = new HashMap<>();
    /**
     * Holds only the marker selectMarker last highlighted; update resets it to null because that
     * marker is removed.
     */
    private Marker selectedMarker;

    public ClusterRenderer(Context context, GoogleMap map) {
        this.context = context;
        this.map = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener listener) {
        clusterItemClickListener = listener;
    }

    /**
     * Redraws the markers for the items in the algorithm at the map's current zoom.
     */
    public void update() {
        // Old markers leave the map before the collections and lookup maps are cleared, so no
        // stale marker stays drawn or clickable.
        for (Marker marker : allMarkerCollection.markers) {
            marker.remove();
        }
        allMarkerCollection.markers.clear();
        markerCollection.markers.clear();
        itemsByMarker.clear();
        clustersByMarker.clear();
        selectedMarker = null;
        Set<? extends Cluster<T>> clusters;
        // The lock covers only the cluster computation; markers are added afterwards from the
        // returned set.
        algorithmLock.readLock().lock();
        try {
            clusters = algorithm.getClusters(map.getCameraPosition().zoom);
        } finally {
            algorithmLock.readLock().unlock();
        }
        // Cluster order follows a HashSet, so the order in which markers are created is not fixed.
        for (Cluster<T> cluster : clusters) {
            // A one-item cell becomes a plain default marker at the item's own position and joins
            // markerCollection. Larger cells get an orange marker at the mean position, titled
            // with the count, and go into allMarkerCollection only.
            if (cluster.getSize() == 1) {
                T item = cluster.getItems().iterator().next();
                Marker marker = map.addMarker(new MarkerOptions().position(item.getPosition()));
                itemsByMarker.put(marker, item);
                markerCollection.markers.add(marker);
                allMarkerCollection.markers.add(marker);
            } else {
                Marker marker = map.addMarker(new MarkerOptions().position(cluster.getPosition())
                        .title(String.valueOf(cluster.getSize()))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
                clustersByMarker.put(marker, cluster);
                allMarkerCollection.markers.add(marker);
            }
        }
        if (onClustersRenderedListener != null) {
            onClustersRenderedListener.rendered();
        }
    }

    /**
     * Shows the marker as the selected one; the previously selected marker gets the default icon
     * back.
     */
    public void selectMarker(Marker marker) {
        // Only a previous marker found in itemsByMarker gets the default icon back; clicking the
        // same marker again just re-applies azure.
        if (selectedMarker != null && selectedMarker != marker && itemsByMarker.containsKey(selectedMarker)) {
            selectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker());
        }
        selectedMarker = marker;
        marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Every camera change redraws, which also drops the current selection.
        update();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Clusters are checked first; a marker in neither map, or a missing listener, returns
        // false, so the map runs its default click action.
        Cluster<T> cluster = clustersByMarker.get(marker);
        if (cluster != null) {
            return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
        }
        T item = itemsByMarker.get(marker);
        return item != null && clusterItemClickListener != null && clusterItemClickListener.onClusterItemClick(item, marker);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener {
        boolean onClusterItemClick(ClusterItem item, Marker marker);
    }

    public interface OnClustersRenderedListener {
        void rendered();
    }

    /**
     * The markers of one kind currently on the map.
     */
    public static final class MarkerCollection {
        public final Set<Marker> markers = new HashSet<>();
    }

    /**
     * Grid clustering: the world is cut into square cells whose size halves with every zoom level;
     * the items of one cell form one cluster.
     */
    public static final class Algorithm<T extends ClusterItem> {
        private final List<T> items = new ArrayList<>();

        public void addItems(Collection<? extends T> newItems) {
            items.addAll(newItems);
        }

        public void removeItem(int index) {
            // List.remove by index shifts the later items down; an index out of range throws
            // IndexOutOfBoundsException.
            items.remove(index);
        }

        public void clearItems() {
            items.clear();
        }

        public Set<? extends Cluster<T>> getClusters(float zoom) {
            // Zoom is floored and clamped at 0: zoom 0 gives 360 / 8 = 45 degrees, and zoom 3.7
            // gives 360 / 64 = 5.625 degrees.
            double cellSize = 360.0 / (CELLS_AT_ZOOM_0 * Math.pow(2, Math.max(0, Math.floor(zoom))));
            Map<String, GridCluster<T>> cells = new LinkedHashMap<>();
            for (T item : items) {
                LatLng position = item.getPosition();
                // Math.floor keeps negative coordinates in their own cells: at 5.625 degrees,
                // latitude 52.37 gives row 9 and latitude -0.5 gives row -1, not 0. The two long
                // values join into a row:column key.
                String key = (long) Math.floor(position.latitude / cellSize) + ":" + (long) Math.floor(position.longitude / cellSize);
                GridCluster<T> cluster = cells.get(key);
                if (cluster == null) {
                    cluster = new GridCluster<>();
                    cells.put(key, cluster);
                }
                cluster.items.add(item);
            }
            // Each cell holds at least one item, so no empty cluster is returned; with no items
            // the set is empty and update draws nothing.
            return new HashSet<>(cells.values());
        }
    }

    static final class GridCluster<T extends ClusterItem> implements Cluster<T> {
        final List<T> items = new ArrayList<>();

        @Override
        public LatLng getPosition() {
            double latitude = 0;
            double longitude = 0;
            for (T item : items) {
                latitude += item.getPosition().latitude;
                longitude += item.getPosition().longitude;
            }
            // Plain mean of the members, recomputed on each call: items at (52, 4) and (54, 6)
            // give (53, 5).
            return new LatLng(latitude / items.size(), longitude / items.size());
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
