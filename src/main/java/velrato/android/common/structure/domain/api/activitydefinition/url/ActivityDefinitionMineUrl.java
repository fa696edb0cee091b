/*
 * Builds the GET path for the user's own activity definitions, passing the last sync time for the
 * ACTIVITY_DEFINITION_MINE key as sync_from.
 */
package velrato.android.common.structure.domain.api.activitydefinition.url;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public final class ActivityDefinitionMineUrl extends GetRequest {
    @Override
    public final String getPath() {
        // Recomputed on every getPath call; a seconds value of 0 gives
        // "activity/definition/mine?sync_from=0".
        String string = String.valueOf(SyncManager.getLastSyncTimestamp(SyncManager.SyncType.ACTIVITY_DEFINITION_MINE.getKey()).getSeconds());
        return Uri.parse("activity/definition/mine").buildUpon().appendQueryParameter("sync_from", string).build().toString();
    }
}
