/*
 * Pushes plan instances that exist only on the device to the server and stores what comes back.
 * For each selected row, a create request runs, then RemoteIdSaver, then DirtyFlagClearer, as one
 * chain. The chains for all rows are combined with RxUtils.zip, and the result goes to a timed
 * subscriber. RemoteIdSaver reads the new server id from the response. It writes that id and a
 * timestamp, or it deletes the row when no id can be read.
 */
package velrato.android.common.structure.domain.sync.planinstance;

import velrato.android.common.structure.data.RxUtils;
import android.content.ContentValues;
import android.provider.BaseColumns;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.CountOnSubscribe;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.planinstance.body.PlanInstanceBody;
import velrato.android.common.structure.domain.api.planinstance.loader.PlanInstanceLoader;
import velrato.android.common.structure.domain.api.planinstance.request.PlanInstanceCreateRequest;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.write.UpdateTimestampById;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceQuery;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceWriter;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Uploads plan instances created locally, meaning dirty, not deleted rows that have no remote id
 * yet. Each row gets its remote id saved and its dirty flag cleared.
 */
public final class PlanInstanceUploader implements Single.OnSubscribe<Number> {

    @Inject
    public PlanInstanceLoader planInstanceApi;
    @Inject
    public PlanInstanceWriter planInstanceDb;
    @Inject
    public PlanInstanceQuery localDb;
    @Inject
    public ActInstRxQueries syncDb;

    @Override
    public final void call(SingleSubscriber<? super Number> subscriber) {
        TimedSubscriber onUploaded = new TimedSubscriber<>(subscriber, "user unsynced plan instances synced");
        Action1<Throwable> onError = new SyncErrorHandler(subscriber);

        // This filter complements the deleter's query. Rows that already have a remote id are
        // never uploaded here, and deleted rows are left to the deleter.
        QueryBuilder queryBuilder = new QueryBuilder()
                .selectAll()
                .append("FROM", new String[]{"plan_instance"})
                .append("WHERE", "plan_inst_id").isNull()
                .append("AND", "dirty").equalTo(1)
                .append("AND", "deleted").equalTo(0);

        localDb.query(queryBuilder.build())
                .flatMap(new PlanInstanceUploadMapper())
                .subscribe(onUploaded, onError);
    }

    final class PlanInstanceUploadMapper implements Func1<List<PlanInstance>, Single<List<Integer>>> {
        @Override
        public final Single<List<Integer>> call(List<PlanInstance> planInstances) {
            // Holds one chain per row, in the order the query returned the rows.
            List<Single<Integer>> hmm = new ArrayList<>();
            for (int i = 0; i < planInstances.size(); i++) {
                PlanInstance planInstance = planInstances.get(i);

                PlanInstanceBody planInstanceBody = new PlanInstanceBody(planInstance);
                // If the create request fails, neither the id save nor the dirty clear runs. The
                // row keeps a null plan_inst_id and dirty = 1, so it is selected again on the next
                // sync.
                Single<Integer> saveServerTime = planInstanceApi
                        .execute(new PlanInstanceCreateRequest(planInstanceBody))
                        .flatMap(new RemoteIdSaver(planInstance))
                        .flatMap(new DirtyFlagClearer(planInstance));

                hmm.add(saveServerTime);
            }

            return RxUtils.zip(hmm);
        }
    }

    /**
     * This class is static because it uses no outer fields; it relies only on the captured row and
     * static writer calls.
     */
    static final class RemoteIdSaver implements Func1<ServerTimeApiResponse, Single<Integer>> {
        private PlanInstance planInstance;

        public RemoteIdSaver(PlanInstance planInstance) {
            this.planInstance = planInstance;
        }

        @Nullable
        private static Long parseRemoteId(ServerTimeApiResponse response) {
            try {
                String responseBody = response.body;

                // The url and raw body are logged before parsing, so a failed parse can be matched
                // to the exact response.
                Logger.debug(response.url);
                Logger.debug(responseBody);

                JSONObject jsonObject = new JSONObject(responseBody);
                JSONObject result = jsonObject.getJSONObject("result");

                return result.getLong("plan_instance_id");
            } catch (JSONException e) {
                Logger.error(e);

                return null;
            }
        }

        @Override
        public final Single<Integer> call(ServerTimeApiResponse response) {
            Long remoteId = parseRemoteId(response);

            if (remoteId == null) {
                // No remote ID in the response, delete the local record.
                return PlanInstanceWriter.delete(planInstance);
            } else {
                // The id is unboxed here; the timestamp update below uses the unboxed value.
                long finalRemoteId = remoteId;
                List<Single<Integer>> saveSingles = new ArrayList<>();

                Single<Integer> remoteIdSave;
                // For example, an id of 0 gives an error single with the message "Invalid plan
                // instance remote id : 0". The timestamp update is still built and added alongside
                // it.
                if (remoteId <= 0) {
                    remoteIdSave = Single.error(new Throwable("Invalid plan instance remote id : " + remoteId));
                } else {
                    ContentValues remoteIdValues = new ContentValues();
                    // The row is matched by its local _ID, because plan_inst_id is still null at
                    // this point.
                    remoteIdValues.put("plan_inst_id", remoteId);

                    long localId = planInstance.localId;
                    remoteIdSave = PlanInstanceWriter.update(remoteIdValues,
                            PlanInstanceWriter.whereClause(BaseColumns._ID, localId),
                            PlanInstanceWriter.whereArgs(localId));
                }

                // The timestamp update is built from the row and the parsed server id.
                UpdateTimestampById updateTimestamp = new UpdateTimestampById(planInstance, finalRemoteId);

                saveSingles.add(remoteIdSave);
                saveSingles.add(updateTimestamp.execute());

                // Both writes are combined in one CountOnSubscribe single. Its Integer result is
                // what DirtyFlagClearer receives and ignores.
                return Single.create(new CountOnSubscribe(saveSingles));
            }
        }
    }

    /**
     * Runs only after the remote-id step has emitted. It sets dirty = 0 on the row matched by
     * local _ID, so that row no longer matches the upload query.
     */
    final class DirtyFlagClearer implements Func1<Integer, Single<Integer>> {
        private PlanInstance planInstance;

        public DirtyFlagClearer(PlanInstance planInstance) {
            this.planInstance = planInstance;
        }

        @Override
        public final Single<Integer> call(Integer integer) {
            ContentValues clearDirtyFlag = new ContentValues();
            clearDirtyFlag.put("dirty", 0);
            return PlanInstanceWriter.update(clearDirtyFlag,
                    PlanInstanceWriter.whereClause(BaseColumns._ID, planInstance.localId),
                    PlanInstanceWriter.whereArgs(planInstance.localId));
        }
    }
}
