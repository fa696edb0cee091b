package velrato.android.common.structure.domain.api.foodplan.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;

/**
 * Get request for the food plan api.
 */
public final class FoodPlanSyncRequest extends GetRequest {
    @Override
    public final String getPath() {
        // The timestamp is read on every call, so each request asks only for plans changed since
        // the last recorded food plan sync.
        String lastSync = String.valueOf(SyncManager.getLastSyncTimestamp(SyncManager.SyncType.FOOD_PLAN.getKey()).getTime());

        // Uri.Builder encodes the query value and appends it as "food/plan?sync_from=<seconds>".
        return Uri.parse("food/plan")
                .buildUpon()
                .appendQueryParameter("sync_from", lastSync)
                .build()
                .toString();
    }
}
