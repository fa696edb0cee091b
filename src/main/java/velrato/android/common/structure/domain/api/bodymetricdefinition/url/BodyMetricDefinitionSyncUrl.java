/*
 * Builds the GET path that asks for body metric definitions starting from the last stored sync
 * time.
 */
package velrato.android.common.structure.domain.api.bodymetricdefinition.url;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public final class BodyMetricDefinitionSyncUrl extends GetRequest {
    @Override
    public final String getPath() {
        // Reads the last sync timestamp stored under the definition sync key and turns its seconds
        // value into a string.
        String syncFrom = String.valueOf(SyncManager.getLastSyncTimestamp(SyncManager.SyncType.BODYMETRIC_DEFINITION.getKey()).getSeconds());
        // If the stored seconds are 1500, the path becomes bodymetric/definition?sync_from=1500.
        return Uri.parse("bodymetric/definition").buildUpon().appendQueryParameter("sync_from", syncFrom).build().toString();
    }
}
