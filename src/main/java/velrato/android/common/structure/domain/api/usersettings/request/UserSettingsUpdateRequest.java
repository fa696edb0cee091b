/*
 * PUT request that sends a settings JSON object to user/settings, optionally scoped to a club
 * through a club_id query parameter.
 */
package velrato.android.common.structure.domain.api.usersettings.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest.ApiVersion;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.usersettings.requestbody.UserSettingsJsonObject;

import org.json.JSONObject;

public final class UserSettingsUpdateRequest extends PutJsonRequest {

    private UserSettingsJsonObject settings;
    private long clubId;

    public UserSettingsUpdateRequest(UserSettingsJsonObject settings, long clubId) {
        this.settings = settings;
        this.clubId = clubId;
    }

    @Override
    public final String getPath() {
        Uri.Builder uriBuilder = Uri.parse("user/settings").buildUpon();

        // As with the GET request, club_id is added only when it is positive, but here there is no
        // sync_from parameter.
        if (clubId > 0) {
            uriBuilder.appendQueryParameter("club_id", "" + clubId);
        }

        Uri uri = uriBuilder.build();
        return uri.toString();
    }

    @Override
    public final ApiVersion getApiVersion() {
        return ApiVersion.V1;
    }

    @Override
    public final JSONObject getJsonBody() {
        // Returns the object held since construction, so any change made to it before the body is
        // read is what gets sent.
        return settings;
    }
}
