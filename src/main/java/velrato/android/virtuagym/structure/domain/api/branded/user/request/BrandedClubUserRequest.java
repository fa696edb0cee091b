/*
 * Extends the user sync request by adding a branded_app_club_id query parameter to whatever path
 * the parent builds.
 */
package velrato.android.virtuagym.structure.domain.api.branded.user.request;

import android.net.Uri;

import velrato.android.common.structure.data.StringWrapper;
import velrato.android.common.structure.domain.api.user.request.UserSyncRequest;

public class BrandedClubUserRequest extends UserSyncRequest {
    private final int clubId;

    public BrandedClubUserRequest(StringWrapper prefs, int clubId) {
        super(prefs);
        this.clubId = clubId;
    }

    @Override
    public final String getPath() {
        // Parsing and rebuilding keeps any query the parent already set. For example, a parent
        // path of "user" with clubId 7 would become "user?branded_app_club_id=7".
        Uri uri = Uri.parse(super.getPath())
                .buildUpon()
                .appendQueryParameter("branded_app_club_id", String.valueOf(clubId))
                .build();

        return uri.toString();
    }
}
