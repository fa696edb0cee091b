/*
 * Uploads local changes to activities that already have a server id, are flagged dirty, are not
 * deleted and have a timestamp, then clears the dirty flag on each row. It follows the same shape
 * as UnsyncedActivitiesSync: a query, one request Single per activity, and RxUtils.zip, with the
 * result going to a TimedSubscriber and errors to a SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.task.activity;

import velrato.android.common.structure.data.RxUtils;
import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.api.activity.request.ActivityWithUnitsRequest;
import velrato.android.common.structure.domain.api.activity.requester.ActivityListLoader;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

public final class UpdatedActivitiesSync implements Single.OnSubscribe<Long> {
  public ActivityListLoader activityApi;
  public ActInstRxQueries activityDbHelper;
  public ActInstQueries activityDb;
  @Override public void call(SingleSubscriber<? super Long> subscriber) {

    TimedSubscriber<List<Object>> timedSubscriber = new TimedSubscriber<>(subscriber, "updated activities updated");
    SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

    // dirty = 1 limits the upload to edited rows; rows without a server id are left to
    // UnsyncedActivitiesSync.
    activityDb.queryAll(
            new QueryBuilder().selectAll().append("FROM", new String[]{ActInstTable.getTableName()})
            .append("WHERE", ActInstTable.getActInstIdColumn()).isNotNull()
            .append("AND", ActInstTable.getDirtyColumn()).equalTo(1)
            .append("AND", ActInstTable.getDeletedColumn()).equalTo(0)
            .append("AND", ActInstTable.getTimestampColumn()).isNotNull().build()
    ).flatMap(new UpdatedActivityUploader())
            .subscribe(timedSubscriber, errorHandler);
  }

  final class UpdatedActivityUploader implements Func1<List<Exercise>, Single<List<Object>>> {
    @Override public Single<List<Object>> call(List<Exercise> activities) {

      List<Single<?>> observables = new ArrayList<>();

      for (int i = 0; i < activities.size(); i++) {
        Exercise activity = activities.get(i);
        // No per-activity error fallback is attached, so a failed request's error passes into
        // RxUtils.zip unchanged and the row keeps dirty = 1.
        observables.add(
                activityApi.execute(new ActivityWithUnitsRequest(ActivityMapper.toApiModel(activity))).flatMap(new ActivityMarkSynced(activity))
        );
      }

      return RxUtils.zip(observables);
    }

    /**
     * The response body is never inspected; any successful response counts as synced.
     */
    final class ActivityMarkSynced implements Func1<ServerTimeApiResponse, Single<Integer>> {
      private Exercise activity;

      public ActivityMarkSynced(Exercise activity) {
        this.activity = activity;
      }

      @Override public Single<Integer> call(ServerTimeApiResponse response) {
        ContentValues contentValues = new ContentValues();
        // Only the dirty flag is reset. The server id is left alone because the query already
        // required it to be set.
        contentValues.put(ActInstTable.getDirtyColumn(), 0);
        return ActInstRxQueries.update(activity, contentValues);
      }
    }
  }
}
