/*
 * Handles clicks on single club markers in the club finder. A repeat click on the selected marker
 * resumes clustering. A new marker is selected and announced on the bus, and a CameraStopMonitor
 * then opens the detail once the map has centered. Clustering stays off from the click until that
 * monitor finishes.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.os.Handler;

import com.google.android.gms.maps.model.Marker;

import velrato.android.common.structure.data.BusProvider;
import velrato.android.virtuagym.club.ui.clubFinder.clustering.ClusterItem;
import velrato.android.virtuagym.club.ui.clubFinder.clustering.ClusterRenderer;
import velrato.android.virtuagym.club.ui.clubFinder.marker.ClubMarkerItem;

final class ClubMarkerClickListener implements ClusterRenderer.OnClusterItemClickListener {
    final ClubFinderActivity activity;

    ClubMarkerClickListener(ClubFinderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onClusterItemClick(ClusterItem clusterItem, final Marker marker) {
        // The renderer passes only its own items, which are ClubMarkerItem values here; any other
        // ClusterItem fails this cast.
        ClubMarkerItem item = (ClubMarkerItem) clusterItem;

        // This is the shared animator instance the monitor uses for the opening transition.
        final ClubFinderAnimator animator = ClubFinderAnimator.getInstance();

        // Markers are compared by the value of getId(), not by reference.
        boolean clickedOnAlreadySelected = (activity.selectedMarker != null
                && marker.getId().equals(activity.selectedMarker.getId()));

        if (clickedOnAlreadySelected) {
            // A second click on the selected marker goes to the activity's resumeClustering; this
            // class does not change the selection itself.
            activity.resumeClustering();
        } else {
            ClubFinderActivity.selectMarker(activity, marker);

            // Paused while the map centers on the marker, so that move does not reload clubs.
            activity.clusterRenderer.clusteringEnabled = false;

            // Notify listeners of the fact that we selected a clubmarker
            BusProvider.getBus().post(activity.new ClubMarkerClickedEvent(item));

            // Wait until camera movement ends. The monitor checks on the camera position each 200ms.
            // If the camera is still moving after 200ms, it checks again. When it finally stops, animate the opening transition
            // and re-enable clustering.
            final Handler handler = new Handler();
            // The Handler is created on the clicking thread, so the monitor's checks and reposts
            // run on that thread's looper.
            handler.postDelayed(new CameraStopMonitor(this, animator, handler), 200);
        }

        // Return false so the "center-map-on-marker" action is executed. Returning true means we handle it ourselves.
        return false;
    }
}
