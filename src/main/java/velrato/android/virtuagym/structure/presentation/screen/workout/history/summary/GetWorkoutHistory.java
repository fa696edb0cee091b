/*
 * Loads the current user's workout history through PlanInstanceRepository and hands it back as a
 * Single that queries on the io scheduler and delivers on the Android main thread. The three
 * public fields are set from outside and must be filled before use; getHistory fails fast if the
 * repository is missing.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.summary;

import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceWriter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.android.schedulers.AndroidSchedulers;
import rx.Single;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class GetWorkoutHistory {
    public ActInstRxQueries activityDataMapper;
    public PlanInstanceWriter planInstanceWriter;
    public PlanInstanceRepository repository;

    public final Single<List<WorkoutHistoryItem>> getHistory() {
        PlanInstanceRepository planInstanceRepository = this.repository;
        if (planInstanceRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRepository");
        }
        Single<List<WorkoutHistoryItem>> planInstances = planInstanceRepository.getPlanInstances();
        // The repository method is marked nullable, so a null result raises a NullPointerException
        // here rather than later inside the Rx chain.
        if (planInstances == null) {
            Intrinsics.throwNpe();
        }
        // The query runs on the io scheduler, and results come back on the main thread, where
        // subscribers can update views.
        Single<List<WorkoutHistoryItem>> history = planInstances.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(history, "mRepository.findAll()!!\n\u2026dSchedulers.mainThread())");
        return history;
    }

    /**
     * Runs after a plan instance is flagged as deleted: flags the activities of that instance
     * (matched by its local or its remote id) as deleted and dirty too.
     */
    public static final class DeletePlanInstanceFunc implements Func1<Integer, Single<Integer>> {
        private final GetWorkoutHistory history;
        private final Long localId;
        private final long remoteId;

        public DeletePlanInstanceFunc(GetWorkoutHistory history, Long localId, long remoteId) {
            this.history = history;
            this.localId = localId;
            this.remoteId = remoteId;
        }

        @Override
        public final Single<Integer> call(Integer updatedRows) {
            return ActInstRxQueries.deleteRange(localId, remoteId);
        }
    }
}
