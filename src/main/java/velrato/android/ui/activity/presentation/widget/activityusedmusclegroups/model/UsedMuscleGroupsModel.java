/*
 * Holds the injected activity definition query that the muscle group presenter reads; it has no
 * behaviour of its own.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.model;

import javax.inject.Inject;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;

public final class UsedMuscleGroupsModel {
    @Inject
    public ActivityDefinitionQuery activityDefinitionRepository;

    public UsedMuscleGroupsModel() {
    }
}
