package velrato.android.common.structure.domain.api.clubsettings.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

/**
 * GET request for the current club's mobile app settings, asking only for changes since the last
 * recorded sync.
 */
public final class ClubSettingsRequest extends GetRequest {
    /**
     * Returns the version of the api that should be used for the endpoint
     *
     * @return Version of the endpoint
     */
    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    /**
     * Returns the path of the api call that should be performed (URL)
     *
     * @return Path of api call
     */
    @Override
    public final String getPath() {
        // The last sync time for CLUB_APP_SETTINGS is sent as sync_from. The stored value is
        // converted to a string; for example 1500 becomes "sync_from=1500".
        String syncFrom = String.valueOf(SyncManager.getLastSyncTimestamp(SyncManager.SyncType.CLUB_APP_SETTINGS.getKey()).getSeconds());

        // The path is relative; the base URL and version prefix come from GetRequest and
        // getApiVersion.
        return Uri.parse("club/mine/mobile_app/settings")
                .buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }
}
