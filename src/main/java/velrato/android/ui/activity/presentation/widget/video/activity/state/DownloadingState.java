/*
 * View state shown while a video downloads: after logging through VideoState.Logger it shows the
 * loader, the video overlay, the pro-only view and the still, whatever the activity.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.state;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoCallbacks;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadingState implements VideoState {

    @Override
    public final void apply(ActivityVideoCallbacks view, ActivityDetails activityInfo) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        String message = "showDownloadingState";
        Intrinsics.checkParameterIsNotNull(message, "message");
        VideoState.Logger.logState(this, message);
        // Nothing is hidden here, so parts left visible by an earlier state stay on screen.
        view.showLoader();
        view.showVideoOverlay();
        view.showProOnly();
        view.showStill();
    }
}
