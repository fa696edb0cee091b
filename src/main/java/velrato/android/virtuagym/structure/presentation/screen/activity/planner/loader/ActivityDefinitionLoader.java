/*
 * Loads an activity definition together with its labels and keeps the combined result, so
 * getExercises can return the labels later. Both queries use the same id and are zipped, so a
 * result arrives only when both succeed. It is delivered on the Android main thread.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner.loader;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.instructions.InstructionReader;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.label.Label;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.Single;

public final class ActivityDefinitionLoader {

    public ActivityDefinitionQuery activityDefinitionRepository;
    public InstructionReader exerciseRepository;
    ActivityDefinition activityDefinition;

    public final Single<ActivityDefinition> loadActivityDefinition(long activityDefinitionId) {
        return Single.zip(activityDefinitionRepository.loadActivityDefinition(activityDefinitionId), exerciseRepository.queryById(activityDefinitionId), new Func2<ActivityDefinition, List<Label>, ActivityDefinition>() {
            @Override
            public final ActivityDefinition call(ActivityDefinition activityDefinition, List<Label> labels) {
                ActivityDefinition definition = activityDefinition;
                // The labels are set on the loaded definition object itself, and that object is
                // then cached and emitted.
                definition.setLabels(labels);
                ActivityDefinitionLoader.this.activityDefinition = definition;
                return ActivityDefinitionLoader.this.activityDefinition;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public final List<Label> getExercises() {
        // This reads the cached definition, so a loadActivityDefinition must have completed first;
        // before that the field is null.
        return this.activityDefinition.labels;
    }
}
