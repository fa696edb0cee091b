/*
 * Builds the GET path for the joined-groups list, bounded by a stored sync time and sent on behalf
 * of a club id.
 */
package velrato.android.common.structure.domain.api.group.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncManager.SyncType;

public final class JoinedGroupsRequest extends GetRequest {
    /**
     * The current club's id, sent as act_as_club.
     */
    private long clubId;

    public JoinedGroupsRequest(long clubId) {
        this.clubId = clubId;
    }

    @Override
    public String getPath() {
        // request only the changes since the stored groups sync timestamp
        final String syncFrom = String.valueOf(SyncManager.getLastSyncTimestamp(SyncType.GROUPS.getKey()).getSeconds());

        // The path is rebuilt on every getPath call, so it reflects whatever timestamp is stored
        // at that moment. For example, 1200 seconds with clubId 5 gives
        // group/joined?sync_from=1200&act_as_club=5.
        final Uri.Builder uriBuilder = Uri.parse("group/joined").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .appendQueryParameter("act_as_club", String.valueOf(clubId));

        return uriBuilder.build().toString();
    }
}
