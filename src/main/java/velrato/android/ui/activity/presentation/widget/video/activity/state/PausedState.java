/*
 * View state after a pause: the overlay is shown only for non-placeholder activities, the play
 * button returns, and custom activities hide the still while others show it.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.state;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoCallbacks;

import kotlin.jvm.internal.Intrinsics;

public final class PausedState implements VideoState {

    @Override
    public final void apply(ActivityVideoCallbacks view, ActivityDetails activityInfo) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        String message = "showPausedState";
        Intrinsics.checkParameterIsNotNull(message, "message");
        VideoState.Logger.logState(this, message);
        // Hiding first and then showing leaves the overlay visible for real activities and hidden
        // for placeholders, whatever the previous state left.
        view.hideVideoOverlay();
        if (!activityInfo.isPlaceholder()) {
            view.showVideoOverlay();
        }
        view.showPlayButton();
        if (activityInfo.isCustom()) {
            view.hideStill();
        } else {
            view.showStill();
        }
    }
}
