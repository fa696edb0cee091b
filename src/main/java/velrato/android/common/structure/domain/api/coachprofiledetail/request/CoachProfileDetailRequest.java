/*
 * Describes a version 1 GET call that fetches one coach profile, identified by club, user and an
 * approval flag.
 */
package velrato.android.common.structure.domain.api.coachprofiledetail.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Arrays;

public final class CoachProfileDetailRequest extends GetRequest {
    /**
     * All three values are fixed at construction, so each instance always builds the same path.
     */
    private final long clubId;
    private final long userId;
    private final boolean approved;

    public CoachProfileDetailRequest(long clubId, long userId, boolean approved) {
        this.clubId = clubId;
        this.userId = userId;
        this.approved = approved;
    }

    @Override
    public final String getPath() {
        String format = String.format("coach_profiles/detail", Arrays.copyOf(new Object[]{Long.valueOf(this.clubId)}, 1));
        // The three values travel as query parameters: club 4, user 9 and approved true give
        // coach_profiles/detail?club_id=4&user_id=9&approved=true, and Uri.Builder encodes each
        // value.
        String uri = Uri.parse(format).buildUpon().appendQueryParameter("club_id", String.valueOf(this.clubId)).appendQueryParameter("user_id", String.valueOf(this.userId)).appendQueryParameter("approved", String.valueOf(this.approved)).build().toString();
        return uri;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
