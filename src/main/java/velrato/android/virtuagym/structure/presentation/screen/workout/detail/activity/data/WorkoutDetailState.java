/*
 * Mutable holder shared by PlanDefinitionFetcher and PlanDefinitionMapper, which fill it in order:
 * the fetcher writes activityInfo, then the mapper writes planDefinition and reads activityInfo
 * back. It also carries the repositories and helpers the chain reads, such as
 * planDefinitionRepository for the plan lookup.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.data;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.ui.activity.presentation.screen.plandetail.ActivityScheduler;

public final class WorkoutDetailState {
    /**
     * Package-private, so only classes in this package can set it, and it is null until the
     * fetcher has run.
     */
    ActivityDetails activityInfo;

    public PlanDefinition planDefinition;

    public ActivityLoader planDefinitionState;

    public ActInstRxQueries activityRepository;

    public PlanDefinitionQueries planDefinitionRepository;

    public ActivityScheduler scheduleWorkout;

    public ProfileHelper userDetails;

    public final PlanDefinition getPlanDefinition() {
        return this.planDefinition;
    }
}
