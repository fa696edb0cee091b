/*
 * Builds a GET for notifications on version 1 of the API, starting from the time stored under the
 * notification sync-cache key, with a fixed app id and a result limit.
 */
package velrato.android.virtuagym.structure.domain.api.notification.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest.ApiVersion;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.virtuagym.structure.domain.sync.cache.SyncCache;

public final class NotificationListRequest extends GetRequest {

    @Override
    public final String getPath() {
        // The timestamp is read from SyncCache on every getPath call, so the path follows the
        // latest stored sync time. A stored value of 120 seconds gives sync_from=120.
        String timestamp = String.valueOf(SyncCache
                .get(SyncCache.CacheKey.NOTIFICATION.getKey())
                .getSeconds());

        Uri uri = Uri.parse("notifications")
                .buildUpon()
                .appendQueryParameter("sync_from", timestamp)
                .appendQueryParameter("android_app_id", "velrato.virtuagym.client.android")
                .appendQueryParameter("max_results", "50")
                .build();

        return uri.toString();
    }

    @Override
    public final ApiVersion getApiVersion() {
        return ApiVersion.V1;
    }
}
