/*
 * Builds the GET path for one page of plan definitions. It adds the seconds of the last
 * plan-definition sync, fixed fill_days and club_id values, and the paging parameters.
 */
package velrato.android.common.structure.domain.api.plandefinition.query;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

public final class PlanDefinitionPageRequest extends GetRequest {

    private Integer page;
    private Integer maxResults;

    /**
     * Values of 0 or below are raised to 1, so (0, -5) stores page 1 and maxResults 1.
     */
    public PlanDefinitionPageRequest(@IntRange(from = 1L) int page, @IntRange(from = 1L) int maxResults) {
        if (maxResults <= 0) {
            maxResults = 1;
        }
        if (page <= 0) {
            page = 1;
        }
        this.page = page;
        this.maxResults = maxResults;
    }

    @Override
    public final String getPath() {
        // The sync_from value is read from SyncManager each time the path is built, so a later
        // sync changes the path of this same request object.
        String syncFrom = String.valueOf(SyncManager.getLastSyncTimestamp(SyncManager.SyncType.PLAN_DEFINITION_CLUB.getKey()).getSeconds());
        Uri.Builder builder = Uri.parse("plan/definition").buildUpon().appendQueryParameter("sync_from", syncFrom).appendQueryParameter("fill_days", "1").appendQueryParameter("club_id", "mine");

        // Paging parameters are only added when both values are set
        if ((this.page != null) && (this.maxResults != null)) {
            builder = builder.appendQueryParameter("max_results", String.valueOf(this.maxResults)).appendQueryParameter("page", String.valueOf(this.page));
        }
        // For page 2 and maxResults 20, the relative path ends with
        // "&club_id=mine&max_results=20&page=2".
        String uri = builder.build().toString();

        return uri;
    }
}
