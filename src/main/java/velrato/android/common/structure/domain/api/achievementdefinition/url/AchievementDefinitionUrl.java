/*
 * Builds the relative GET path for achievement definitions. It passes the last stored sync time
 * for that sync type, in seconds, as sync_from and asks for progress.
 */
package velrato.android.common.structure.domain.api.achievementdefinition.url;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public final class AchievementDefinitionUrl extends GetRequest {

    public AchievementDefinitionUrl() {
        super();
    }

    @Override
    public String getPath() {
        Uri apiUri = Uri.parse("achievement");
        Uri.Builder builder = apiUri.buildUpon();

        // The timestamp is read on every call, so the path follows the latest stored value. A
        // timestamp of 1500 seconds gives achievement?sync_from=1500&include_progress=1.
        String definitionSyncFrom = String.valueOf(SyncManager.getLastSyncTimestamp(SyncManager.SyncType.ACHIEVEMENT_DEFINITION.getKey()).getSeconds());

        builder.appendQueryParameter("sync_from", definitionSyncFrom);
        builder.appendQueryParameter("include_progress", "1");
        apiUri = builder.build();
        return apiUri.toString();
    }
}
