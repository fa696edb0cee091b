/*
 * Writes exercises back through ActInstRxQueries.insertAll, always as a one-element list, after
 * changing one field. Each public method subscribes on the io scheduler and delivers its Integer
 * result on the Android main thread. The query and calculator fields are public and must be set
 * before use.
 */
package velrato.android.common.structure.domain.model.activitydetails;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Saves activities into the database.
 */

public final class ActivitySaver {

    public CalorieCalculator calorieCalculator;
    public ProfileHelper profile;
    public ActInstRxQueries workoutDatabase;
    public ActivityDefinitionQuery heartRateDatabase;
    public ActInstQueries activityDatabase;

    public ActivitySaver() {
    }

    /**
     * Saves an activity into the database.
     */
    public final Single<Integer> saveActivity(ActivityDetails activityDetails) {
        // The calorie result is stored in the workout's timer. For a cardio definition
        // CalorieCalculator computes kg weight times seconds/3600 times met: 80 kg, 3600 s and met
        // 5 give 400.
        activityDetails.setDuration(calorieCalculator.calculate(activityDetails));
        // Both changes are made before insertAll, so the written exercise carries them.
        activityDetails.workout.markCompleted();
        return ActInstRxQueries.insertAll(java.util.Collections.singletonList(activityDetails.workout))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Single<Integer> loadActivity(long activityId) {
        return activityDatabase.findById(activityId).flatMap(new Func1() {
            @Override
            public final Object call(Object o) {
                final Exercise exercise = (Exercise) o;
                // The definition is looked up with exercise.position as its id, and both are
                // wrapped in an ActivityDetails before the workout is marked incomplete and
                // written again.
                return heartRateDatabase.loadActivityDefinition(exercise.position).flatMap(new Func1() {
                    @Override
                    public final Object call(Object o) {
                        ActivityDefinition definition = (ActivityDefinition) o;
                        ActivityDetails details = new ActivityDetails(exercise, definition);
                        details.workout.markIncomplete();
                        return ActInstRxQueries.insertAll(java.util.Collections.singletonList(details.workout));
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stores the activity's position in its day (Exercise.count is the ord column).
     */
    public final Single<Integer> updateOrder(long id, int order) {
        // Delegates to updateDuration, which stores the value through setCount.
        return updateDuration(id, order);
    }

    public final Single<Integer> updateDuration(long id, final int duration) {
        return activityDatabase.findById(id).flatMap(new Func1() {
            @Override
            public final Object call(Object o) {
                Exercise activity = (Exercise) o;
                // Overwrites count with the given value and writes the whole exercise again
                // through insertAll.
                activity.setCount(duration);
                return ActInstRxQueries.insertAll(java.util.Collections.singletonList(activity));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
