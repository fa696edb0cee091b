/*
 * Loads the workout history list and deletes single entries, driving a WorkoutHistoryView that the
 * owner assigns after creation. loadWorkouts subscribes to the history source and switches the
 * view between the empty state and the list. deletePlanInstance marks the row with dirty and
 * deleted flags on an IO thread, passes the result to GetWorkoutHistory.DeletePlanInstanceFunc,
 * and reloads on the main thread. Every subscription goes into one CompositeSubscription, which
 * the owner clears to drop pending callbacks.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.presenter;

import android.content.ContentValues;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceWriter;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.GetWorkoutHistory;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.WorkoutHistoryItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryView;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class WorkoutHistoryPresenter {
    /**
     * Holds every subscription this presenter starts. clear() unsubscribes them but, unlike
     * unsubscribe(), leaves the container usable for the next refresh.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetWorkoutHistory dataMapper;

    /**
     * Must be set before refresh or any delete is started, because the callbacks call it without a
     * null check.
     */
    public WorkoutHistoryView historyView;

    @Inject
    public Navigator navigator;

    public final void refresh() {
        loadWorkouts();
    }

    protected final void loadWorkouts() {
        // No scheduler is chosen here, so the thread the list arrives on depends on the Observable
        // that getHistory returns. Errors go to ErrorLogger and leave the view unchanged.
        subscriptions.add(dataMapper.getHistory().subscribe(new Action1<List<WorkoutHistoryItem>>() {
            @Override
            public final void call(List<WorkoutHistoryItem> workoutHistoryItems) {
                // An empty list shows the empty state and hides the list. Otherwise the reverse
                // happens, and the items replace the adapter's contents.
                if (workoutHistoryItems.isEmpty()) {
                    historyView.showEmptyState();
                    historyView.hideList();
                } else {
                    historyView.hideEmptyState();
                    historyView.showList();
                    historyView.showWorkouts(workoutHistoryItems);
                }
            }
        }, new ErrorLogger()));
    }

    // Marks the plan instance as dirty and deleted, then reloads the history.
    public final void deletePlanInstance(WorkoutHistoryItem item) {
        Long localId = item.localId;
        long remoteId = item.remoteId;
        ContentValues values = new ContentValues();
        // Both flags are written in one update that targets the row whose _id equals localId.
        values.put("dirty", Integer.valueOf(1));
        values.put("deleted", Integer.valueOf(1));
        // subscribeOn runs the update on Schedulers.io(), and observeOn moves the result to the
        // main thread, so loadWorkouts and its view calls run there.
        Subscription subscription = PlanInstanceWriter.update(values,
                PlanInstanceWriter.whereClause("_id", localId),
                PlanInstanceWriter.whereArgs(localId))
                .flatMap(new GetWorkoutHistory.DeletePlanInstanceFunc(dataMapper, localId, remoteId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public final void call(Object result) {
                        // Reloads only after the write chain emits. On an error, ErrorLogger logs
                        // it and the list is not refreshed.
                        loadWorkouts();
                    }
                }, new ErrorLogger());
        // Added to the shared container so that clearing it also drops this pending callback.
        subscriptions.add(subscription);
    }
}
