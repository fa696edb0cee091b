/*
 * Polls the map camera on a Handler until it stops moving, then opens the club detail unless it is
 * already open, and turns clustering back on. ClubMarkerClickListener posts it after a marker
 * click, and it reposts itself while the camera is still moving.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.animation.AnimatorSet;
import android.os.Handler;

import com.google.android.gms.maps.model.CameraPosition;

final class CameraStopMonitor implements Runnable {
    /**
     * Starts null, so the first check never matches and always records the position and reposts;
     * the opening therefore waits at least two checks, about 400 ms after the click.
     */
    public CameraPosition lastPosition;
    final ClubMarkerClickListener clickListener;
    final ClubFinderAnimator animator;
    final Handler handler;

    CameraStopMonitor(ClubMarkerClickListener clickListener, ClubFinderAnimator animator, Handler handler) {
        this.clickListener = clickListener;
        this.animator = animator;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Runs again every 200 ms until two checks see the same camera position.
        if (clickListener.activity.map.getCameraPosition().equals(lastPosition)) {
            // In state 4 the detail is already open, so only clustering is re-enabled.
            boolean isOpeningOrOpen = ClubFinderState.getInstance().state == 4;

            if (!isOpeningOrOpen) {
                // Start the opening transition
                final ClubFinderAnimator clubFinderAnimator = this.animator;
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(400L);
                // Sequential: the footer slides down first, then the detail opens to its minimal
                // height.
                animatorSet.playSequentially(clubFinderAnimator.footerContainer.getSlideDownAnimator(),
                        clubFinderAnimator.detailLayout.getOpeningToMinimalAnimator());

                // Notify the listener on the state change
                animatorSet.addListener(clubFinderAnimator.new StateChangeListener(4));
                animatorSet.start();
            }
            // Set in both branches, so clustering resumes whether or not the transition ran.
            clickListener.activity.clusterRenderer.clusteringEnabled = true;
        } else {
            lastPosition = clickListener.activity.map.getCameraPosition();
            handler.postDelayed(this, 200);
        }
    }
}
