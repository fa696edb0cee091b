/*
 * Extends the club sync request by adding a club id query parameter to the parent's path.
 */
package velrato.android.virtuagym.structure.domain.api.club.request;

import android.net.Uri;

import velrato.android.common.structure.domain.api.club.sync.ClubSyncRequest;

public final class ClubScopedRequest extends ClubSyncRequest {
    private int clubId;

    public ClubScopedRequest(int clubId) {
        this.clubId = clubId;
    }

    @Override
    public final String getPath() {
        String uri = super.getPath();
        // A parent path of "x" with id 5 becomes "x?branded_app_club_id=5"; any query parameters
        // already in the parent's path are kept.
        Uri scopedUri = Uri.parse(uri).buildUpon().appendQueryParameter("branded_app_club_id", String.valueOf(this.clubId)).build();
        return scopedUri.toString();
    }
}
