/*
 * Builds the GET path for the general list of plan definitions one page at a time, asking for
 * changes since the stored PLAN_DEFINITION sync time and with days filled in.
 */
package velrato.android.common.structure.domain.api.plandefinition.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public final class PagedPlanDefinitionRequest extends GetRequest
{
    private Integer maxResults;
    private Integer page;

    public PagedPlanDefinitionRequest(@IntRange(from = 1) final int page, @IntRange(from = 1) final int maxResults)
    {
        // Values below 1 are raised to 1, so the server never receives a zero or negative page or
        // page size.
        this.page = page > 0 ? page : 1;
        this.maxResults = maxResults > 0 ? maxResults : 1;
    }

    @Override
    public final String getPath()
    {
        // The stored time is read on each getPath call and sent unchanged, so a stored 0 produces
        // sync_from=0.
        long lastSyncTime = SyncManager.getLastSyncTimestamp(SyncManager.SyncType.PLAN_DEFINITION.getKey()).getSeconds();

        Uri.Builder pathBuilder = Uri.parse("plan/definition")
                .buildUpon()
                .appendQueryParameter("sync_from", String.valueOf(lastSyncTime))
                .appendQueryParameter("fill_days", "1");

        if (page != null && maxResults != null)
        {
            pathBuilder = pathBuilder
                    .appendQueryParameter("max_results", String.valueOf(maxResults))
                    .appendQueryParameter("page", String.valueOf(page));
        }

        return pathBuilder.build().toString();
    }
}
