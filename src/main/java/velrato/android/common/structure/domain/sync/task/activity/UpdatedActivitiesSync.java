package velrato.android.common.structure.domain.sync.task.activity;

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

import rx.b.g;
import rx.j;
import rx.k;

/**
 * Re-uploads activities that already have a remote id but were changed locally, marked by dirty =
 * 1.
 */
public final class UpdatedActivitiesSync implements j.a<Integer> {
  public ActivityListLoader activityApi;
  public ActInstRxQueries activityDbHelper;
  public ActInstQueries activityDb;
  @Override public void call(k<? super Integer> subscriber) {

    TimedSubscriber<Integer> timedSubscriber = new TimedSubscriber<>(subscriber, "updated activities updated");
    SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

    // Deleted rows and rows without the required column are skipped, matching the unsynced upload.
    activityDb.findAll(
            new QueryBuilder().selectAll().appendList("FROM", new String[]{ActInstTable.tableName()})
            .append("WHERE", ActInstTable.remoteIdColumn()).isNotNull()
            .append("AND", ActInstTable.dirtyColumn()).isEqualTo(1)
            .append("AND", ActInstTable.deletedColumn()).isEqualTo(0)
            .append("AND", ActInstTable.requiredColumn()).isNotNull().build()
    ).a(new UpdatedActivityUploader())
            .a(timedSubscriber, errorHandler);
  }

  /**
   * One request per dirty activity, merged into a single stream.
   */
  final class UpdatedActivityUploader implements g<List<Exercise>, j<Integer>> {
    @Override public j<Integer> call(List<Exercise> activities) {

      List<j<?>> observables = new ArrayList<>();

      for (int i = 0; i < activities.size(); i++) {
        Exercise activity = activities.get(i);
        observables.add(
                activityApi.send(new ActivityWithUnitsRequest(ActivityMapper.toRequestData(activity))).a(new ActivityMarkSynced(activity))
        );
      }

      return ActivityListLoader.combine(observables);
    }

    /**
     * Clears only the dirty flag after a successful response; the remote id is left as it is.
     */
    final class ActivityMarkSynced implements g<ServerTimeApiResponse, j<Integer>> {
      private Exercise activity;

      public ActivityMarkSynced(Exercise activity) {
        this.activity = activity;
      }

      /**
       * The response body is not read, so any successful reply counts as synced.
       */
      @Override public j<Integer> call(ServerTimeApiResponse response) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ActInstTable.dirtyColumn(), 0);
        return ActInstRxQueries.update(activity, contentValues);
      }
    }
  }
}
