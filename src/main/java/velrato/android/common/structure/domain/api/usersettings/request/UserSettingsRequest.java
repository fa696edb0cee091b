/*
 * Builds the GET path for user settings, asking only for changes since the last recorded settings
 * sync and optionally scoping the request to a club.
 */
package velrato.android.common.structure.domain.api.usersettings.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest.ApiVersion;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public final class UserSettingsRequest extends GetRequest {

    private long clubId;

    public UserSettingsRequest(long p_clubId) {
        clubId = p_clubId;
    }

    @Override
    public final String getPath() {
        // determining sync from
        long timestamp = SyncManager.getLastSyncTimestamp(SyncManager.SyncType.USER_SETTINGS.getKey()).getSeconds();

        // The timestamp is re-read on every call, so the path always reflects the latest sync. For
        // example, a last sync of 1700 seconds with club 42 gives
        // "user/settings?sync_from=1700&club_id=42".
        Uri.Builder uriBuilder = Uri.parse("user/settings")
                .buildUpon()
                .appendQueryParameter("sync_from", String.valueOf(timestamp));

        // A clubId of 0 or below leaves club_id out entirely.
        if (clubId > 0) {
            uriBuilder.appendQueryParameter("club_id", "" + clubId);
        }

        Uri uri = uriBuilder.build();
        return uri.toString();
    }

    @Override
    public final ApiVersion getApiVersion() {
        return ApiVersion.V1;
    }

}
