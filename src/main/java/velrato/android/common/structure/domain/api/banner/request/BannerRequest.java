/*
 * Builds the relative GET path that fetches banner content changed since the last banner sync,
 * scoped to the caller's own club.
 */
package velrato.android.common.structure.domain.api.banner.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public final class BannerRequest extends GetRequest {

    @Override
    public final String getPath() {
        // The stored sync time is sent in whole seconds, so a last sync at 1200 seconds gives
        // content_banners?sync_from=1200&club_id=mine.
        String syncFrom = String.valueOf(SyncManager.getLastSyncTimestamp(SyncManager.SyncType.BANNER
                .getKey()).getSeconds());

        return Uri.parse("content_banners")
                .buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .appendQueryParameter("club_id", "mine")
                .build()
                .toString();
    }
}
