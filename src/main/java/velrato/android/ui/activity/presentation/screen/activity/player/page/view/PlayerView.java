/*
 * Describes the player page that a presenter drives. It binds, prepares and plays ActivityDetails,
 * shows or clears metadata, shows a countdown pause dialog and holds or releases the screen-on
 * flag. It extends TooltipProvider so that TooltipManager can be given the page directly.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.page.view;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPauseDialog;

public interface PlayerView extends TooltipManager.TooltipProvider {
    long getActivityLocalId();

    void showPauseDialog(int count, String title, String message, String action, WorkoutPauseDialog.CountdownFinishedListener countdownFinishedListener);

    void prepareActivityInfo(ActivityDetails workout);

    long getActivityDefinitionId();

    void playActivityInfo(ActivityDetails workout);

    void refreshMetadata();

    void bindActivityInfo(ActivityDetails workout);

    void clearMetadata();

    void showMetadata();

    void keepScreenOn();

    void releaseScreenOn();
}
