/*
 * Runs when subscribed as a Single. It queries the DB for exercises marked deleted that have a
 * non-null act inst id and timestamp, sends an ActivityIdRequest for each one, and after each
 * request succeeds removes that exercise permanently. The per-exercise chains are combined by
 * RxUtils.zip. The result is timed and reported through a TimedSubscriber, and errors go to a
 * SyncErrorHandler. The activity sync task runs this step first, before any download.
 */
package velrato.android.common.structure.domain.sync.task.activity;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.api.activity.request.ActivityIdRequest;
import velrato.android.common.structure.domain.api.activity.requester.ActivityListLoader;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Task that sends the activities that have been deleted in the DB to the API.
 */
public final class DeletedActivitiesSender implements Single.OnSubscribe {

    public ActInstQueries activityDao;
    public ActivityListLoader activityApi;
    public ActInstRxQueries activityDataMapper;

    @Override
    public final void call(Object o) {
        SingleSubscriber<? super Long> singleSubscriber = (SingleSubscriber<? super Long>) o;
        TimedSubscriber voidListener = new TimedSubscriber<>(singleSubscriber, "deleted activities deleted");
        SyncErrorHandler throwableListener = new SyncErrorHandler(singleSubscriber);
        // The query selects rows where the act inst id is not null, deleted equals 1 and the
        // timestamp is not null. Deleted rows missing either value are not sent by this step.
        this.activityDao.queryAll(
                new QueryBuilder().select().append("FROM", new String[]{ActInstTable.getTableName()}).append("WHERE", ActInstTable.getActInstIdColumn()).isNotNull().append("AND", ActInstTable.getDeletedColumn()).equalTo((Object) Integer.valueOf(1)).append("AND", ActInstTable.getTimestampColumn()).isNotNull().build()).flatMap(new DeletedActivitiesMapFunc()).subscribe(voidListener, throwableListener);
    }

    final class DeleteActivityFunc implements Func1 {
        private Exercise exercise;

        public DeleteActivityFunc(Exercise exercise) {
            this.exercise = exercise;
        }

        @Override
        public final Object call(Object o) {
            // Once the API call succeeds the exercise is removed locally.
            return ActInstRxQueries.deletePermanently(this.exercise);
        }
    }

    final class DeletedActivitiesMapFunc implements Func1 {
        @Override
        public final Object call(Object o) {
            List<Exercise> list = (List<Exercise>) o;
            List observables = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Exercise exercise = list.get(i);
                // The permanent delete is flatMapped onto the request, so a failed request keeps
                // the local row marked deleted and the next run selects it again.
                observables.add(activityApi.execute(new ActivityIdRequest(exercise)).flatMap(new DeleteActivityFunc(exercise)));
            }
            // When the query finds no rows, the list passed to RxUtils.zip is empty.
            return RxUtils.zip(observables);
        }
    }
}
