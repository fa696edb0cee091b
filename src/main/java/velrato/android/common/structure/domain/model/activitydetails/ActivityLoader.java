package velrato.android.common.structure.domain.model.activitydetails;

import androidx.annotation.Nullable;

import java.util.List;

import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.instructions.InstructionReader;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;

import rx.b.g;
import rx.b.i;
import rx.j;
import rx.schedulers.Schedulers;

/**
 * Loads ActivityDetails objects from the database.
 */
public final class ActivityLoader {

    // Loads an activity from the database.
    public ActInstQueries activityDatabase;

    public InstructionReader profileDatabase;

    // Loads an activity definition.
    public ActivityDefinitionQuery heartRateDatabase;

    public CalorieCalculator calorieCalculator;

    public ActivityLoader() {
    }

    /**
     * The activity, its definition and its instruction list are loaded in parallel and zipped into
     * one ActivityDetails. Both subscription and delivery happen on io.
     */
    public final j<ActivityDetails> loadDetails(long activityId, long activityDefinitionId) {
        j<Exercise>
                activityObservable
                = activityDatabase.findById(activityId);
        j<ActivityDefinition>
                heartRateObservable
                = heartRateDatabase.loadActivityDefinition(activityDefinitionId);
        j<List>
                profileObservable
                = profileDatabase.queryById(activityDefinitionId);
        return j
                .a(activityObservable, heartRateObservable, profileObservable, new DetailsCombiner())
                .b(Schedulers.io())
                .a(Schedulers.io());
    }

    /**
     * Loads the activity first, then its definition and instructions by the activity's position.
     * It may emit null when no activity is found.
     */
    @Nullable
    public final j<ActivityDetails> loadDetailsById(long activityId) {
        return activityDatabase.findById(activityId)
                .a(new DetailsMapper())
                .b(Schedulers.io())
                .a(Schedulers.io());
    }

    final class DetailsCombiner implements i {
        private DetailsCombiner() {
        }

        @Override
        public final Object a(Object o, Object o1, Object o2) {
            ActivityDefinition heartRateAct = (ActivityDefinition) o1;
            // Instruction steps are attached to the definition before the details are built, so
            // callers always get both together.
            heartRateAct.setInstructionSteps((List) o2);
            return new ActivityDetails((Exercise) o, heartRateAct);
        }
    }

    final class DetailsMapper implements g {
        @Override
        @Nullable
        public final Object call(Object o) {
            Exercise activity
                    = (Exercise) o;
            if (activity == null) {
                // A missing activity emits a null value instead of an error.
                return rx.c.e.i.a((Object) null);
            }
            // position is used as the activity definition id, the same as in ActivitySaver.
            long activityDefinitionId = activity.position;
            j<Exercise>
                    activityObservable
                    = rx.c.e.i.a(activity);
            j<ActivityDefinition>
                    heartRateObservable
                    = heartRateDatabase.loadActivityDefinition(activityDefinitionId);
            j<List>
                    profileObservable
                    = profileDatabase.queryById(activityDefinitionId);
            return j
                    .a(activityObservable, heartRateObservable, profileObservable, new DetailsCombiner());
        }
    }

}
