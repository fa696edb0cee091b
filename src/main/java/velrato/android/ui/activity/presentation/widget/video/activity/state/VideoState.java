/*
 * Contract for the presenter's view states: each implementation receives the view and the current
 * activity and issues the view calls for its state. The nested Logger writes a message plain and
 * tagged with the state's class name, e.g. "PausedState : showPausedState".
 */
package velrato.android.ui.activity.presentation.widget.video.activity.state;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoCallbacks;

import kotlin.jvm.internal.Intrinsics;

public interface VideoState {

    void apply(ActivityVideoCallbacks view, ActivityDetails activityInfo);

    final class Logger {

        public static void logState(VideoState videoState, String message) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            videoState.getClass().getSimpleName();
            velrato.android.common.structure.data.logging.Logger.log(message);
            String instanceName = videoState.getClass().getSimpleName();
            velrato.android.common.structure.data.logging.Logger.logTagged(instanceName + " : " + message);
        }
    }
}
