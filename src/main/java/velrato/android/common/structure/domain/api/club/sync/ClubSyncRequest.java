/*
 * Builds the GET path for the club sync, passing the last recorded club sync time in seconds as
 * sync_from; a stored time of 1500 seconds gives "club?sync_from=1500".
 */
package velrato.android.common.structure.domain.api.club.sync;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public class ClubSyncRequest extends GetRequest {

    @Override
    public String getPath() {
        String clubSyncTimestamp = String.valueOf(SyncManager.getLastSyncTimestamp(SyncManager.SyncType.CLUB.getKey()).getSeconds());
        return Uri.parse("club").buildUpon()
                .appendQueryParameter("sync_from", clubSyncTimestamp)
                .build().toString();
    }
}
