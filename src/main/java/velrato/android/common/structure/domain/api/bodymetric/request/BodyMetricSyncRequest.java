/*
 * Builds the GET path that asks for body metrics changed since a start time, in seconds, taken by
 * default from the last body metric sync.
 */
package velrato.android.common.structure.domain.api.bodymetric.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public class BodyMetricSyncRequest extends GetRequest {

    @Override
    public String getPath() {
        // A start of 1200 seconds gives bodymetric?sync_from=1200.
        String syncFrom = String.valueOf(getSyncFrom());

        return Uri.parse("bodymetric")
                .buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }

    /**
     * Protected so a subclass can request from another start time, such as zero for a full fetch.
     */
    protected long getSyncFrom() {
        return SyncManager.getLastSyncTimestamp(SyncManager.SyncType.BODYMETRIC
                .getKey()).getSeconds();
    }
}
