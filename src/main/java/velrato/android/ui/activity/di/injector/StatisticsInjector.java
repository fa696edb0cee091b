/*
 * Declares one inject overload for each supported target: the header detail fragment, the
 * statistics and muscle-group screens, and the workout completed and pause dialogs.
 * StatisticsComponent implements it, and ActivityComponentFactory.createStatisticsComponent builds
 * the instance from an activity.
 */
package velrato.android.ui.activity.di.injector;

import velrato.android.ui.activity.presentation.screen.activitystatistics.ActivityStatistics;
import velrato.android.ui.activity.presentation.screen.musclegroups.ActivityMuscleGroups;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutCompletedDialog;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPauseDialog;
import velrato.android.ui.activity.presentation.screen.workoutdetail.header.HeaderDetailFragment;

public interface StatisticsInjector {

    void inject(HeaderDetailFragment target);

    void inject(ActivityStatistics target);

    void inject(ActivityMuscleGroups target);

    void inject(WorkoutCompletedDialog target);

    void inject(WorkoutPauseDialog target);
}
