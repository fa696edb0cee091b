/*
 * BaseDatabaseTable subclass carrying a mapper and ClubFeatures. The presenter reads clubFeatures
 * here to choose which workout types the equipment query covers.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.data;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.domain.model.club.ClubFeatures;

public final class WorkoutFilterTable extends BaseDatabaseTable {
    public WorkoutFilterMapper mapper;
    public ClubFeatures clubFeatures;
}
