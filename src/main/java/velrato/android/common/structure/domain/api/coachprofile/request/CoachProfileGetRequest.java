/*
 * Describes a version 1 GET of coach profiles filtered by the club id given to the constructor.
 */
package velrato.android.common.structure.domain.api.coachprofile.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Arrays;

public final class CoachProfileGetRequest extends GetRequest {

    private final long clubId;

    public CoachProfileGetRequest(long clubId) {
        this.clubId = clubId;
    }

    @Override
    public final String getPath() {
        // The format string has no placeholder, so it stays "coach_profiles". The id goes in as a
        // query parameter, giving "coach_profiles?club_id=42" for club 42.
        String format = String.format("coach_profiles", Arrays.copyOf(new Object[]{Long.valueOf(clubId)}, 1));
        Uri build = Uri.parse(format).buildUpon().appendQueryParameter("club_id", String.valueOf(clubId)).build();
        String uri = build.toString();
        return uri;
    }

    @Override
    public final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
