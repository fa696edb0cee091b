/*
 * Runs when subscribed as a Single. It downloads the exercise list, then writes it to the DB in
 * one of two ways depending on each exercise's enabled flag. Enabled exercises are collected and
 * passed to DeleteByOtherId. The others are looked up by routine id, inserted when no row exists,
 * or updated when the download has a later rest time. All write Singles are combined by
 * CountOnSubscribe, and the result goes to a SyncTypeTimedSubscriber tagged ACTIVITY. Subclasses
 * can replace the download source, the success action and its message through the protected
 * methods.
 */
package velrato.android.common.structure.domain.sync.task.activity;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.CountOnSubscribe;
import velrato.android.common.structure.domain.api.activity.requester.ActivityListLoader;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.write.DeleteByOtherId;
import velrato.android.common.structure.domain.db.write.UpdateValuesByOtherId;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Task used in the ActivitySyncTask to download activities from the API and write them to the DB
 * if they are newer than the stored ones (according to the 'rest' attribute).
 */
public class ActivityDownloader implements Single.OnSubscribe {

    public ActivityListLoader activityApi;
    public ActInstRxQueries activityDataMapper;
    public ActInstQueries activityDao;

    @Override
    public void call(Object o) {
        SingleSubscriber<? super Long> singleSubscriber = (SingleSubscriber<? super Long>) o;
        Action1<Void> successAction = createSuccessAction(singleSubscriber);
        SyncErrorHandler throwableListener = new SyncErrorHandler(singleSubscriber);
        // flatMap waits for the download, then subscribes to the combined writes. An error in
        // either step reaches the SyncErrorHandler instead of the success action.
        downloadActivities().flatMap(new ActivityMapFunc()).subscribe(successAction, throwableListener);
    }

    @NonNull
    protected Action1<Void> createSuccessAction(SingleSubscriber<? super Long> singleSubscriber) {
        return new SyncTypeTimedSubscriber(singleSubscriber, getSuccessMessage(), SyncManager.SyncType.ACTIVITY);
    }

    /**
     * Overridable source of exercises; the default asks the API loader for the activity list.
     */
    protected Single<List<Exercise>> downloadActivities() {
        return activityApi.getActivities();
    }

    @NonNull
    protected String getSuccessMessage() {
        return "activities downloaded";
    }

    final class ActivityMapFunc implements Func1 {
        private ActivityMapFunc() {
        }

        @Override
        public final Object call(Object o) {
            List<Exercise> list = (List<Exercise>) o;
            // An empty download writes nothing and emits null straight away.
            if (list.isEmpty()) {
                return Single.just((Object) null);
            }
            List<Exercise> toDelete = new ArrayList<>();
            List<Exercise> toUpdate = new ArrayList<>();
            // Splits the list by the enabled flag. For example, three exercises with enabled true,
            // false, false give one to delete and two to check for update.
            for (int i = 0; i < list.size(); i++) {
                Exercise exercise = list.get(i);
                if (exercise.enabled) {
                    toDelete.add(exercise);
                } else {
                    toUpdate.add(exercise);
                }
            }

            List observables = new ArrayList<>();
            // The delete step is added even when toDelete is empty, so the combined list always
            // has at least one entry.
            observables.add(new DeleteByOtherId(toDelete).execute());
            observables.addAll(createUpdateObservables(toUpdate));
            return Single.create(new CountOnSubscribe(observables));
        }

        private List<Single<Integer>> createUpdateObservables(List<Exercise> list) {
            List observables = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Exercise exercise = list.get(i);
                // One DB lookup per exercise, keyed by routineId. A null routineId would throw on
                // longValue while the list is being built.
                observables.add(activityDao.findByActInstId(
                        exercise.routineId.longValue()).flatMap(new ActivityUpsertFunc(exercise)));
            }
            return observables;
        }

        final class ActivityUpsertFunc implements Func1 {
            private Exercise exercise;

            public ActivityUpsertFunc(Exercise exercise) {
                this.exercise = exercise;
            }

            @Override
            public final Object call(Object o) {
                int write = 0;
                Exercise stored = (Exercise) o;
                boolean isNew = stored == null;
                // Decision by rest millis. If no row is stored, the exercise is inserted and
                // stored.rest is never read because of the short-circuit. If stored is 1000 and
                // downloaded is 2000, the row is updated. If the downloaded value is equal or
                // older, nothing is written and 0 is emitted.
                if (isNew || this.exercise.rest.getMillis() > stored.rest.getMillis()) {
                    write = 1;
                }
                if (write != 0) {
                    if (isNew) {
                        // A new exercise goes through the bulk insert as a one-element list.
                        return ActInstRxQueries.insertAll(Collections.singletonList(this.exercise));
                    }

                    Exercise downloaded = this.exercise;
                    // The update writes the columns that ActivityMapper produces from the
                    // downloaded exercise.
                    ContentValues contentValues = ActivityMapper.toContentValues(downloaded);
                    return new UpdateValuesByOtherId(
                            downloaded, contentValues).execute();
                }
                return Single.just(Integer.valueOf(0));
            }
        }
    }
}
