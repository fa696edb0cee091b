package velrato.android.ui.activity.presentation.screen.activity.player.page.view;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPauseDialog;

/**
 * View contract for the activity player page; it also supplies tooltips, since it extends
 * TooltipManager.TooltipProvider.
 */
public interface PlayerView extends TooltipManager.TooltipProvider {
    long getActivityId();

    /**
     * The listener is handed on to the pause dialog and is called once the countdown from count
     * finishes.
     */
    void showCountdown(int count, String title, String message, String action, WorkoutPauseDialog.CountdownFinishedListener countdownFinishedListener);

    void showActivity(ActivityDetails workout);

    long getDefinitionId();

    void updateActivity(ActivityDetails workout);

    void play();

    void completeActivity(ActivityDetails workout);

    void pause();

    void resume();

    void next();

    void previous();
}
