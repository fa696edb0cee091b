/*
 * Declares what the workout scheduling presenter needs from its screen: reading the activity id,
 * start date and chosen schedule, and showing loading, content, the schedule dialog, the workout
 * editor and how many workouts were added.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.fragment;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.virtuagym.structure.presentation.screen.workout.ScheduleOption;

public interface ActivityScheduleView {
    void showWorkoutEditor(ScheduleOption scheduleOption);

    Timestamp getStartDate();

    ScheduleOption getWorkoutSchedule();

    long getActivityId();

    void showScheduleDialog(PlanDefinition planDefinition, Timestamp startDate);

    void showActivityDetails(ActivityDetails info);

    void showActivityInfo(ActivityDetails activityDetails);

    void showContent();

    void showLoading();

    void hideLoading();

    /**
     * Receives the number of weights the workouts were just scheduled for, not the number of
     * calendar days.
     */
    void showWorkoutsAdded(int count);
}
