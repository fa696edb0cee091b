/*
 * Builds the GET path for plan definitions the user has used, asking for changes since the stored
 * PLAN_DEFINITION_USED sync time with days filled in.
 */
package velrato.android.common.structure.domain.api.plandefinition.query2;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public final class UsedPlanDefinitionRequest extends GetRequest
{
    public UsedPlanDefinitionRequest()
    {
    }

    @Override
    public final String getPath()
    {
        long lastSyncTime = SyncManager
                .getLastSyncTimestamp(SyncManager.SyncType.PLAN_DEFINITION_USED.getKey())
                .getSeconds();

        // A stored time of 0 or less is sent as 1, which gives sync_from=1.
        lastSyncTime = lastSyncTime <= 0 ? 1 : lastSyncTime;

        return Uri.parse("plan/definition/used")
                .buildUpon()
                .appendQueryParameter("sync_from", String.valueOf(lastSyncTime))
                .appendQueryParameter("fill_days", "1")
                .build()
                .toString();
    }
}
