/*
 * Resting view state before playback: it hides the overlay and the pro-only view, then shows
 * either the pro-only view or the play button, and shows the still unless the activity is custom.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.state;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoCallbacks;

import kotlin.jvm.internal.Intrinsics;

public final class InitialState implements VideoState {

    @Override
    public final void apply(ActivityVideoCallbacks view, ActivityDetails activityInfo) {
        boolean isImageOnlyLocked = false;
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        String message = "showInitialState";
        Intrinsics.checkParameterIsNotNull(message, "message");
        VideoState.Logger.logState(this, message);
        view.hideVideoOverlay();
        view.hideProOnly();
        if (activityInfo.isPlaceholder() && view.isProUser()) {
            isImageOnlyLocked = true;
        }
        // The play button appears when the activity has media or is a placeholder seen by a pro
        // user; a placeholder with no media seen by a non-pro user gets the pro-only view instead.
        if (!activityInfo.hasAnyMedia() && !isImageOnlyLocked) {
            view.showProOnly();
        } else {
            view.showPlayButton();
        }
        if (activityInfo.isCustom()) {
            view.hideStill();
        } else {
            view.showStill();
        }
    }
}
