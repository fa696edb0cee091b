package velrato.android.common.structure.domain.api.user.request;

import android.net.Uri;

import velrato.android.common.structure.data.StringWrapper;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.VelratoAppBase;

/**
 * GET of the current user, asking only for changes since the last user sync.
 */
public class UserSyncRequest extends GetRequest {

    private StringWrapper config;

    public UserSyncRequest(StringWrapper config) {
        this.config = config;
    }

    @Override
    public String getPath() {
        // Read on every call, so the path reflects the sync time at the moment the request is
        // built.
        String syncFrom = String.valueOf(SyncManager.getLastSyncTimestamp(SyncManager.SyncType.USER.getKey()).getSeconds());

        return Uri.parse("user").buildUpon()
                .appendPath("current")
                .appendQueryParameter("sync_from", syncFrom)
                .appendQueryParameter("app_id", this.config.value)
                .appendQueryParameter("app_version", VelratoAppBase.AppVersionUtil.getVersionName())
                .build().toString();
    }
}
