/*
 * Builds the GET path for activities changed since the last ACTIVITY sync, as
 * "activity?sync_from=<seconds>". Paging parameters are added only when the paging constructor was
 * used, because the no-argument constructor leaves page and maxResults null.
 */
package velrato.android.common.structure.domain.api.activity.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

/**
 * Requests the activities changed since the last sync, optionally paged.
 */
public class ActivitySyncPageRequest extends GetRequest {

    private Integer page;
    private Integer maxResults;

    public ActivitySyncPageRequest(
            @IntRange(from = 1) int page,
            @IntRange(from = 1) int maxResults) {

        // IntRange is only checked by lint, so values below 1 are raised to 1 here; for example
        // (0, -5) becomes page 1 with maxResults 1.
        if (maxResults <= 0) {
            maxResults = 1;
        }
        if(page <= 0) {
            page = 1;
        }
        this.page = page;
        this.maxResults = maxResults;
    }

    /**
     * Creates a request without paging.
     */
    public ActivitySyncPageRequest() {
        super();
    }

    @Override
    public String getPath() {
        String syncTimeStamp = String.valueOf(getSyncTimestamp());
        Uri exercisesUri = Uri.parse("activity")
                .buildUpon()
                .appendQueryParameter("sync_from", syncTimeStamp)
                .build();

        // Both values are set only by the paging constructor, so a request built without paging
        // has neither parameter.
        boolean shouldAddPaging = page != null && maxResults != null;
        if(shouldAddPaging) {
            // buildUpon keeps the existing sync_from and appends to it; page 2 with maxResults 100
            // gives "activity?sync_from=<seconds>&max_results=100&page=2".
            exercisesUri = exercisesUri.buildUpon()
                    .appendQueryParameter("max_results", String.valueOf(maxResults))
                    .appendQueryParameter("page", String.valueOf(page))
                    .build();
        }

        return exercisesUri.toString();
    }

    /**
     * Returns the sync timestamp.
     */
    protected long getSyncTimestamp() {
        // Reads the stored last-sync time under the ACTIVITY key and sends it in seconds. The
        // method is protected, so a subclass can supply another starting point.
        return SyncManager.getLastSyncTimestamp(SyncManager.SyncType.ACTIVITY.getKey()).getSeconds();
    }
}
