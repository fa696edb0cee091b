/*
 * Uploads heart rate sessions marked dirty and brings the local database in line with the server.
 * MapUnsyncedHeartRateFunc builds one upload per queried session and merges them. On success
 * MarkHeartRateSyncedFunc clears the session's dirty flag. On error UploadHeartRateSessionFunc
 * deletes the session if the server reports it not found. The outcome reaches the caller's
 * subscriber through a timing wrapper and a sync error handler, and the public fields must be set
 * before subscribing.
 */
package velrato.android.common.structure.domain.sync.task.heartrate;

import velrato.android.common.structure.data.RxUtils;
import android.content.ContentValues;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.api.activityheartratesession.requestbody.HeartRateBody;
import velrato.android.common.structure.domain.api.activityheartratesession.fetcher.HeartRateSessionFetcher;
import velrato.android.common.structure.domain.api.activityheartratesession.request.ClubHeartRateRequest;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionReader;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionTable;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionWriter;
import velrato.android.common.structure.domain.db.heartrate.write.HeartRateSessionDelete;
import velrato.android.common.structure.domain.db.heartrate.write.HeartRateSessionUpdate;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSerializer;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

public final class ActivityHeartRateValuesSync implements Single.OnSubscribe {
    /**
     * Sends the upload request for each session.
     */
    public HeartRateSessionFetcher apiHeartRateSessionClient;
    /**
     * Runs the session query and supplies the current user id through its activity field.
     */
    public HeartRateSessionReader database;
    public HeartRateSessionWriter heartRateDao;

    @Override
    public final void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        TimedSubscriber timedSubscriber = new TimedSubscriber(subscriber, "unsynced activity heart rate values synced");
        SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);
        HeartRateSessionReader database = this.database;
        // The reader supplies the join condition between the session table and the activity
        // instance table.
        String joinSelection = HeartRateSessionReader.getJoinSelection();
        QueryBuilder queryBuilder = new QueryBuilder();
        // The five columns are the session id, the activity's local and remote ids under the
        // aliases activity_local_id and activity_remote_id, the serialized heart rate values, and
        // the dirty flag.
        String[] columns = new String[5];
        columns[0] = HeartRateSessionTable.getTableName() + "." + HeartRateSessionTable.getIdColumn();
        columns[1] = ActInstTable.getTableName() + "." + ActInstTable.getIdColumn() + " as activity_local_id";
        columns[2] = ActInstTable.getTableName() + "." + ActInstTable.getActInstIdColumn() + " as activity_remote_id";
        columns[3] = HeartRateSessionTable.getTableName() + "." + HeartRateSessionTable.getHeartRateValuesColumn();
        columns[4] = HeartRateSessionTable.getTableName() + "." + HeartRateSessionTable.getDirtyColumn();
        // Dirty sessions of the current user whose activity already has a remote id
        database.querySessions(queryBuilder.select(columns).from(HeartRateSessionTable.getTableName()).append("LEFT JOIN", ActInstTable.getTableName()).append("ON", joinSelection).append("WHERE", HeartRateSessionTable.getTableName() + "." + HeartRateSessionTable.getDirtyColumn()).equalTo(Integer.valueOf(1)).append("AND", ActInstTable.getTableName() + "." + ActInstTable.getActInstIdColumn()).isNotNull().append("AND", ActInstTable.getTableName() + "." + ActInstTable.getUserIdColumn()).equalTo(Integer.valueOf(database.activity.getUserId())).build()).flatMap(new MapUnsyncedHeartRateFunc()).subscribe(timedSubscriber, errorHandler);
    }

    /**
     * Turns the list of dirty sessions into one merged stream, with one upload chain per session.
     */
    final class MapUnsyncedHeartRateFunc implements Func1 {
        private MapUnsyncedHeartRateFunc() {
        }

        @Override
        public final Object call(Object o) {
            List requests = new ArrayList();
            for (HeartRateSession heartRateSession : (List<HeartRateSession>) o) {
                // A successful upload marks the session clean; an API error is handled per session,
                // so one failing session does not stop the others.
                requests.add(ActivityHeartRateValuesSync.this.apiHeartRateSessionClient.execute(new ClubHeartRateRequest(new HeartRateBody(heartRateSession.remoteId, HeartRateSerializer.serialize(heartRateSession.heartRates)))).flatMap(new MarkHeartRateSyncedFunc(heartRateSession)).onErrorResumeNext(new UploadHeartRateSessionFunc(heartRateSession)));
            }
            // An empty session list gives RxUtils.merge an empty list of requests.
            return RxUtils.merge(requests);
        }

        /**
         * Error branch for one session: it receives that request's error and returns either a
         * local delete or a neutral result of 0.
         */
        final class UploadHeartRateSessionFunc implements Func1 {
            private HeartRateSession session;

            @Override
            public final Object call(Object o) {
                // A session the server no longer knows is removed locally
                if (((ApiException) o).isNotFound()) {
                    HeartRateSession heartRateSession = this.session;
                    return new HeartRateSessionDelete(Collections.singletonList(heartRateSession)).execute();
                }
                // Any other API error becomes 0 and the session stays dirty, so the next sync run
                // selects it again.
                return Single.just(0);
            }

            public UploadHeartRateSessionFunc(HeartRateSession session) {
                this.session = session;
            }
        }

        /**
         * Success branch for one session: it ignores the server response and sets the dirty flag
         * to 0 for this session only.
         */
        final class MarkHeartRateSyncedFunc implements Func1 {
            private HeartRateSession session;

            public MarkHeartRateSyncedFunc(HeartRateSession session) {
                this.session = session;
            }

            @Override
            public final Object call(Object o) {
                List sessions = Collections.singletonList(this.session);
                ContentValues contentValues = new ContentValues();
                // A value of 0 makes the session clean, so the query's dirty equals 1 filter no
                // longer selects it.
                contentValues.put(HeartRateSessionTable.getDirtyColumn(), Integer.valueOf(0));
                return new HeartRateSessionUpdate(sessions, contentValues).execute();
            }
        }
    }
}
