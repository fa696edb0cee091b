/*
 * Loads the details of one activity instance and may recalculate a reps-only workout from earlier
 * instances. It writes the recalculated workout back and caches the result as the current plan
 * instance. loadPlanInstance chains the repository load, the recalculation query and the update,
 * subscribing on the io scheduler, and stores each emitted value in currentPlanInstance on the
 * main thread. planInstanceRepository, and dataHelper in the reps case, must be assigned before
 * loadPlanInstance runs, because it dereferences them without checks. The static methods write a
 * workout back and expose the updated row count.
 */
package velrato.android.ui.activity.presentation.screen.activity.planinstance;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;
import velrato.android.common.structure.domain.model.activitydetails.SetRecalculator;
import velrato.android.common.structure.domain.model.activitydetails.FirstWeightedRepsExercise;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class PlanInstanceLoader {
    /**
     * The last value that passed through loadPlanInstance. It is null before any emission, and
     * also after the repository emitted null details.
     */
    ActivityDetails currentPlanInstance;
    public ActInstRxQueries planInstanceDao;
    public ActivityLoader planInstanceRepository;
    public SetRecalculator dataHelper;

    @Nullable
    public final ActivityDetails getCurrentPlanInstance() {
        return this.currentPlanInstance;
    }

    public final void setCurrentPlanInstance(ActivityDetails planInstance) {
        this.currentPlanInstance = planInstance;
    }

    /**
     * The definition id and duplicateIndex go straight to the repository. The cache is written in
     * a map stage of the chain, so it happens once per emission of each subscription.
     */
    public final Observable<ActivityDetails> loadPlanInstance(long activityDefinitionId, long duplicateIndex) {
        Observable<ActivityDetails> observeOn = this.planInstanceRepository.loadDetails(activityDefinitionId, duplicateIndex).toObservable().flatMap(new Func1<ActivityDetails, Observable<? extends ActivityDetails>>() {
            @Override // rx.functions.Func1
            public final Observable<? extends ActivityDetails> call(ActivityDetails activityDetails) {
                ActivityDetails details = activityDetails;
                if (details != null) {
                    // Recalculation applies only when the definition and the workout both use reps
                    // and the details have no weight. For example, a weighted reps exercise skips
                    // to Observable.just(details) below.
                    if (details.definition.setType == SetType.REPS && !details.hasWeight() && details.workout.measurement == SetType.REPS) {
                        SetRecalculator setRecalculator = dataHelper;
                        Observable<ActivityDetails> recalculated;
                        if (details.workout.measurement == SetType.REPS) {
                            long actDefId = details.definition.activityId;
                            // Besides the ten-row limit, rows must be done, not deleted, and owned
                            // by the current profile's user id. Rows with equal timestamps are
                            // ordered by modification time.
                            ActInstQueries queries = setRecalculator.activityDatabase;
                            // Up to ten earlier instances of the same definition, newest first
                            recalculated = queries.queryAll(new QueryBuilder().selectAll()
                                    .append("FROM", ActInstTable.getTableName())
                                    .append("WHERE", ActInstTable.getActDefIdColumn()).equalTo(Long.valueOf(actDefId))
                                    .append("AND", ActInstTable.getDoneColumn()).equalTo(Integer.valueOf(1))
                                    .append("AND", ActInstTable.getDeletedColumn()).equalTo(Integer.valueOf(0))
                                    .append("AND", ActInstTable.getUserIdColumn()).equalTo(Integer.valueOf(queries.profileHelper.getUserId()))
                                    .orderBy(ActInstTable.getTimestampColumn() + " DESC", ActInstTable.getModifiedColumn() + " DESC")
                                    .limit(10)
                                    .build()).toObservable()
                                    .map(new FirstWeightedRepsExercise(setRecalculator))
                                    .map(setRecalculator.new RecalculateMapper(details));
                        } else {
                            recalculated = Observable.just(details);
                        }
                        // Each recalculated details value then goes through the conditional
                        // write-back below before it is emitted.
                        return recalculated.flatMap(new Func1<ActivityDetails, Observable<? extends ActivityDetails>>() {
                            @Override // rx.functions.Func1
                            public final Observable<? extends ActivityDetails> call(ActivityDetails planInstance) {
                                // A null timestamp skips the write and emits the details
                                // unchanged.
                                Timestamp timestamp = planInstance.workout.pace;
                                // If the workout has a timestamp that is not in the future, its
                                // recalculated row is written back. The row count is discarded and
                                // the same details are emitted after it completes.
                                return timestamp != null && (timestamp.isBefore(Timestamp.now()) || Timestamp.now().isAfter(timestamp)) ? ActInstRxQueries.update(planInstance.workout).toObservable().map(new PlanInstanceValue(planInstance)) : Observable.just(planInstance);
                            }
                        });
                    }
                    // Reached for details that do not qualify for recalculation.
                    return Observable.just(details);
                }
                // Null details from the repository are passed on rather than filtered, so the
                // cache below also receives null.
                return Observable.just(null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<ActivityDetails, ActivityDetails>() {
            @Override // rx.functions.Func1
            public final ActivityDetails call(ActivityDetails activityDetails) {
                // Runs after observeOn(mainThread), so currentPlanInstance is only assigned on the
                // main thread; the method returns the value it just stored.
                ActivityDetails details = activityDetails;
                PlanInstanceLoader planInstanceLoader = PlanInstanceLoader.this;
                planInstanceLoader.setCurrentPlanInstance(details);
                return planInstanceLoader.getCurrentPlanInstance();
            }
        }).observeOn(AndroidSchedulers.mainThread());
        // Errors from the load, the query or the update are passed to the subscriber; nothing in
        // the chain catches them.
        return observeOn;
    }

    /**
     * Ignores the count it receives and returns the captured details. Its only use is to sequence
     * the write before emission.
     */
    final class PlanInstanceValue implements Func1<Integer, ActivityDetails> {
        /**
         * Captured at construction, and the same instance is returned for every count.
         */
        private ActivityDetails planInstance;

        @Override // rx.functions.Func1
        public final ActivityDetails call(Integer num) {
            return this.planInstance;
        }

        public PlanInstanceValue(ActivityDetails planInstance) {
            this.planInstance = planInstance;
        }
    }

    /**
     * Writes the edited details' workout back to its row; the emitted number is the updated row
     * count.
     */
    public static Single<Integer> saveActivityInfo(ActivityDetails activityDetails) {
        // Unlike countPlanInstance, this applies no scheduler, so the caller chooses where the
        // Single is observed.
        return ActInstRxQueries.update(activityDetails.workout);
    }

    /**
     * Writes the plan's workout back and delivers the updated row count on the main thread. The
     * thread of the write itself is left to ActInstRxQueries.
     */
    public static Observable<Integer> countPlanInstance(ActivityDetails planInstanceDetails) {
        Observable<Integer> observeOn = ActInstRxQueries.update(planInstanceDetails.workout).toObservable().observeOn(AndroidSchedulers.mainThread());
        return observeOn;
    }
}
