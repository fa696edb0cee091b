/*
 * View state during playback: as in the paused state the overlay appears only for non-placeholder
 * activities, but the play button is hidden and the still is always shown, custom or not.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.state;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoCallbacks;

import kotlin.jvm.internal.Intrinsics;

public final class PlayingState implements VideoState {

    @Override
    public final void apply(ActivityVideoCallbacks view, ActivityDetails activityInfo) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        String message = "showPlayingState";
        Intrinsics.checkParameterIsNotNull(message, "message");
        VideoState.Logger.logState(this, message);
        view.hideVideoOverlay();
        // Placeholders have no video, so their overlay stays hidden.
        if (!activityInfo.isPlaceholder()) {
            view.showVideoOverlay();
        }
        view.hidePlayButton();
        view.showStill();
    }
}
