/*
 * Builds the GET path for the user's own plan definitions one page at a time, asking only for
 * changes since the stored PLAN_DEFINITION_MINE sync time and with days filled in.
 */
package velrato.android.common.structure.domain.api.plandefinition.query2;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public final class MinePlanDefinitionPagedRequest extends GetRequest
{
    private Integer maxResults;
    private Integer page;

    public MinePlanDefinitionPagedRequest(@IntRange(from = 1) final int page, @IntRange(from = 1) final int maxResults)
    {
        // Values below 1 are raised to 1, so page 0 becomes 1 and maxResults -5 becomes 1.
        this.page = page > 0 ? page : 1;
        this.maxResults = maxResults > 0 ? maxResults : 1;
    }

    @Override
    public final String getPath()
    {
        long lastSyncTime = SyncManager.getLastSyncTimestamp(SyncManager.SyncType.PLAN_DEFINITION_MINE.getKey()).getSeconds();

        Uri.Builder pathBuilder = Uri.parse("plan/definition/mine")
                .buildUpon()
                .appendQueryParameter("sync_from", String.valueOf(lastSyncTime))
                .appendQueryParameter("fill_days", "1");

        if (page != null && maxResults != null)
        {
            // With page 2, maxResults 20 and a stored time of 1500 seconds, the path is
            // plan/definition/mine?sync_from=1500&fill_days=1&max_results=20&page=2.
            pathBuilder = pathBuilder
                    .appendQueryParameter("max_results", String.valueOf(maxResults))
                    .appendQueryParameter("page", String.valueOf(page));
        }

        return pathBuilder.build().toString();
    }
}
