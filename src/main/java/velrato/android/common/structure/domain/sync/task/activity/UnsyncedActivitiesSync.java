/*
 * Uploads activities stored locally that have no server id, are not deleted and have a timestamp,
 * and then writes back the id the server assigns. The query result goes to
 * UnsyncedActivityUploader. It builds one chain per activity: the upload request, then
 * RemoteIdSaver, then ResponseMapper as the error fallback. RxUtils.zip joins the chains, and the
 * result goes to a TimedSubscriber, with errors going to a SyncErrorHandler, both wrapping the
 * same outer subscriber.
 */
package velrato.android.common.structure.domain.sync.task.activity;

import velrato.android.common.structure.data.RxUtils;
import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.activity.request.ActivityClubRequest;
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

public final class UnsyncedActivitiesSync implements Single.OnSubscribe<Long> {
  public ActivityListLoader activityApi;
  public ActInstRxQueries activityDbHelper;
  public ActInstQueries activityDb;

  @Override public void call(SingleSubscriber<? super Long> subscriber) {
    TimedSubscriber<List<Object>> timedSubscriber = new TimedSubscriber<>(subscriber, "unsynced activities synced");
    SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

    // Rows that already have a server id are not picked up here; UpdatedActivitiesSync selects
    // those.
    activityDb.queryAll(
      new QueryBuilder().selectAll().append("FROM", new String[]{ActInstTable.getTableName()})
        .append("WHERE", ActInstTable.getActInstIdColumn()).isNull()
        .append("AND", ActInstTable.getDeletedColumn()).equalTo(0)
        .append("AND", ActInstTable.getTimestampColumn()).isNotNull().build()
    ).flatMap(new UnsyncedActivityUploader())
      .subscribe(timedSubscriber, errorHandler);
  }

  final class UnsyncedActivityUploader implements Func1<List<Exercise>, Single<List<Object>>> {
    @Override public Single<List<Object>> call(List<Exercise> activities) {

      List<Single<?>> observables = new ArrayList<>();

      // Builds one Single per activity, in the order the query returned them.
      for (int i = 0; i < activities.size(); i++) {
        Exercise activity = activities.get(i);
        // onErrorResumeNext comes after flatMap, so it catches both a failed request and an error
        // raised inside RemoteIdSaver. A failing activity then yields a value instead of an error
        // going into the zip.
        observables.add(
          activityApi.execute(new ActivityClubRequest(ActivityMapper.toApiModel(activity))).flatMap(new RemoteIdSaver(activity)).onErrorResumeNext(new ResponseMapper(activity))
        );
      }

      return RxUtils.zip(observables);
    }
  }

  final class RemoteIdSaver implements Func1<ServerTimeApiResponse, Single<Integer>> {
    private Exercise activity;

    public RemoteIdSaver(Exercise activity) {
      this.activity = activity;
    }

    @Override public Single<Integer> call(ServerTimeApiResponse response) {
      // This is null whenever the body could not be parsed as the expected JSON.
      Long remoteId = parseRemoteId(response);

      // An unparseable response does not update the row; the activity goes through insertAll as a
      // one-element list instead.
      if (remoteId == null) {
        return ActInstRxQueries.insertAll(java.util.Collections.singletonList(activity));
      }

      Exercise updatedActivity = activity;

      // For example, the body {"result":{"act_inst_id":42}} gives 42, which is above 0. The row
      // gets act_inst_id 42 and dirty 0, and the non-null id keeps it out of the next unsynced
      // query.
      if (remoteId > 0) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ActInstTable.getActInstIdColumn(), remoteId);
        contentValues.put(ActInstTable.getDirtyColumn(), 0);
        return ActInstRxQueries.update(updatedActivity, contentValues);
      } else {
        // A zero or negative id becomes a plain Throwable, which ResponseMapper turns into 0
        // because it is not an ApiException.
        return Single.error(new Throwable("Invalid activity remote id : " + remoteId));
      }
    }

    /**
     * Reads the long at result.act_inst_id. Any JSONException, such as a body that is not JSON, a
     * missing key or a wrong type, is logged and turned into null rather than thrown.
     */
    private static Long parseRemoteId(ServerTimeApiResponse response) {
      String textResponse = response.body;
      Logger.debug(String.valueOf(response.serverTime));
      Logger.debug(textResponse);

      JSONObject responseJson;
      try {
        responseJson = new JSONObject(textResponse);
        JSONObject resultJson = responseJson.getJSONObject("result");
        return resultJson.getLong("act_inst_id");
      } catch (JSONException e) {
        Logger.info("Parse error : " + response.body);
        Logger.logException(e);
        return null;
      }
    }
  }

  /**
   * Errors that are not an ApiException emit 0. Not-found inserts the activity locally, other errors emit 0 so the
   * merged stream keeps going.
   */
  final class ResponseMapper implements Func1<Throwable, Single<Integer>> {
    private Exercise activity;

    public ResponseMapper(Exercise activity) {
      this.activity = activity;
    }

    @Override public Single<Integer> call(Throwable e) {
      // This branch also covers the Throwable raised by RemoteIdSaver for a non-positive id.
      if (!(e instanceof ApiException)) {
        return Single.just(0);
      }
      ApiException apiException = (ApiException) e;
      if (apiException.isNotFound()) {
        return ActInstRxQueries.insertAll(java.util.Collections.singletonList(activity));
      }
      return Single.just(0);
    }
  }
}
