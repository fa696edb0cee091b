/*
 * Assembles ActivityDetails from three database reads: the exercise, its definition and that
 * definition's labels. loadDetails takes both ids from the caller, while loadDetailsById reads the
 * exercise first and uses its position field as the definition id. Both paths end in
 * DetailsCombiner, which zip calls once all three results have arrived. The query fields are
 * public and start null, so they must be assigned before either load method runs.
 */
package velrato.android.common.structure.domain.model.activitydetails;

import androidx.annotation.Nullable;

import java.util.List;

import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.instructions.InstructionReader;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.label.Label;

import rx.functions.Func1;
import rx.functions.Func3;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Loads ActivityDetails objects from the database.
 */
public final class ActivityLoader {

    // Loads an activity from the database.
    public ActInstQueries activityDatabase;

    /**
     * Supplies, via queryById, the label list that gets attached to the definition.
     */
    public InstructionReader profileDatabase;

    // Loads an activity definition.
    public ActivityDefinitionQuery heartRateDatabase;

    public CalorieCalculator calorieCalculator;

    public ActivityLoader() {
    }

    public final Single<ActivityDetails> loadDetails(long activityId, long activityDefinitionId) {
        Single<Exercise>
                activityObservable
                = activityDatabase.findById(activityId);
        Single<ActivityDefinition>
                heartRateObservable
                = heartRateDatabase.loadActivityDefinition(activityDefinitionId);
        Single<List<Label>>
                profileObservable
                = profileDatabase.queryById(activityDefinitionId);
        // zip emits only after all three sources succeed, and an error in any one of them fails
        // the whole Single. Subscription and delivery both use the io scheduler, so results arrive
        // off the main thread.
        return Single
                .zip(activityObservable, heartRateObservable, profileObservable, new DetailsCombiner())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    @Nullable
    public final Single<ActivityDetails> loadDetailsById(long activityId) {
        return activityDatabase.findById(activityId)
                .flatMap(new DetailsMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    final class DetailsCombiner implements Func3 {
        private DetailsCombiner() {
        }

        @Override
        public final Object call(Object exercise, Object definition, Object labels) {
            // The arguments arrive in zip order (exercise, definition, labels), so reordering the
            // sources passed to zip would break these casts.
            ActivityDefinition heartRateAct = (ActivityDefinition) definition;
            // Labels are attached to the definition before the details are built, so
            // callers always get both together.
            heartRateAct.setLabels((List<Label>) labels);
            return new ActivityDetails((Exercise) exercise, heartRateAct);
        }
    }

    final class DetailsMapper implements Func1 {
        @Override
        @Nullable
        public final Object call(Object o) {
            Exercise activity
                    = (Exercise) o;
            if (activity == null) {
                // A null exercise gives a Single of null, and no definition or label query runs.
                return rx.Single.just((Object) null);
            }
            // The exercise's position value is the id for both the definition and the label
            // lookup.
            long activityDefinitionId = activity.position;
            Single<Exercise>
                    activityObservable
                    = rx.Single.just(activity);
            Single<ActivityDefinition>
                    heartRateObservable
                    = heartRateDatabase.loadActivityDefinition(activityDefinitionId);
            Single<List<Label>>
                    profileObservable
                    = profileDatabase.queryById(activityDefinitionId);
            return Single
                    .zip(activityObservable, heartRateObservable, profileObservable, new DetailsCombiner());
        }
    }

}
