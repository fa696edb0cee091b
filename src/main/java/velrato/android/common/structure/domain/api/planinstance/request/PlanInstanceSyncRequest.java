/*
 * GET request for plan instances changed since the last stored sync time, sent as "sync_from" in
 * seconds, for example "plan/instance?sync_from=1000".
 */
package velrato.android.common.structure.domain.api.planinstance.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public class PlanInstanceSyncRequest extends GetRequest {
    @Override
    public String getPath() {
        String lastSyncTime = String.valueOf(getLastSyncTime());
        return Uri.parse("plan/instance").buildUpon().appendQueryParameter("sync_from",lastSyncTime).build().toString();
    }

    /**
     * Protected so a subclass can supply a different starting point; by default it reads the
     * stored timestamp for the plan instance sync type.
     */
    protected long getLastSyncTime() {
        return SyncManager.getLastSyncTimestamp(SyncManager.SyncType.PLAN_INSTANCE.getKey()).getSeconds();
    }
}
