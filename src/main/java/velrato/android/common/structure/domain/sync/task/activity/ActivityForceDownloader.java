/*
 * Runs when subscribed as a Single. It downloads the exercise list and bulk inserts only the
 * exercises whose enabled flag is false, without comparing them against stored rows. The activity
 * sync task runs it after deleting all local activities when the activity sync has no last
 * timestamp. The insert result goes to a SyncTypeTimedSubscriber tagged ACTIVITY and any error to
 * a SyncErrorHandler. Protected methods let subclasses change the download source, the success
 * action and its message.
 */
package velrato.android.common.structure.domain.sync.task.activity;

import androidx.annotation.NonNull;

import velrato.android.common.structure.domain.api.activity.requester.ActivityListLoader;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

/**
 * An activity syncer task that downloads all activities and writes the disabled ones to the DB.
 */
public class ActivityForceDownloader implements Single.OnSubscribe {

    public ActivityListLoader activityApi;
    public ActInstRxQueries activityDataMapper;

    @Override
    public void call(Object o) {
        SingleSubscriber<? super Long> singleSubscriber = (SingleSubscriber<? super Long>) o;
        Action1<Integer> successAction = createSuccessAction(singleSubscriber);
        SyncErrorHandler throwableListener = new SyncErrorHandler(singleSubscriber);
        // flatMap subscribes to the insert only after the download has emitted, so a failed
        // download never touches the DB.
        downloadActivities().flatMap(new ForceInsertMapFunc()).subscribe(successAction, throwableListener);
    }

    @NonNull
    protected Action1<Integer> createSuccessAction(SingleSubscriber<? super Long> singleSubscriber) {
        return new SyncTypeTimedSubscriber(singleSubscriber, getSuccessMessage(), SyncManager.SyncType.ACTIVITY);
    }

    protected Single<List<Exercise>> downloadActivities() {
        return activityApi.getActivities();
    }

    @NonNull
    protected String getSuccessMessage() {
        return "activities force inserted";
    }

    final class ForceInsertMapFunc implements Func1 {
        private ForceInsertMapFunc() {
        }

        @Override
        public final Object call(Object o) {
            List<Exercise> list = (List<Exercise>) o;
            if (list.isEmpty()) {
                // An empty download skips the DB and emits 0.
                return Single.just(Integer.valueOf(0));
            }
            List<Exercise> toInsert = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                Exercise exercise = list.get(i);
                // Enabled exercises are dropped here. For example, flags false, true, false insert
                // two rows; if every exercise is enabled, insertAll receives an empty list.
                if (!exercise.enabled) {
                    toInsert.add(exercise);
                }
            }

            return ActInstRxQueries.insertAll(toInsert);
        }
    }
}
