package velrato.android.virtuagym.structure.presentation.screen.workout.history.summary;

import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceWriter;

import java.util.List;

import kotlin.d.b.g;

import rx.android.schedulers.AndroidSchedulers;
import rx.j;
import rx.schedulers.Schedulers;

/**
 * Use case that loads the workout history for display.
 */
public final class GetWorkoutHistory {
    public ActInstRxQueries activityDataMapper;
    public PlanInstanceWriter planInstanceWriter;
    public PlanInstanceRepository repository;

    public final j<List<PlanSummary>> getHistory() {
        PlanInstanceRepository planInstanceRepository = this.repository;
        if (planInstanceRepository == null) {
            // Reports an uninitialized property when the repository was not injected.
            g.a("mRepository");
        }
        j<List<PlanSummary>> planInstances = planInstanceRepository.getPlanInstances();
        if (planInstances == null) {
            g.a();
        }
        // The query runs on io and results are delivered on the Android main thread.
        j<List<PlanSummary>> history = planInstances.b(Schedulers.io()).a(AndroidSchedulers.mainThread());
        g.a(history, "mRepository.findAll()!!\n\u2026dSchedulers.mainThread())");
        return history;
    }
}
