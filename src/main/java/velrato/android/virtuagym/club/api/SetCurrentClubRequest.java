/*
 * Builds a PUT request that switches the user's current club, sending the new and previous club
 * ids as a JSON body.
 */
package velrato.android.virtuagym.club.api;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.network.ApiHeaders;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class SetCurrentClubRequest extends ApiHeaders {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json");

    public SetCurrentClubRequest(long newClubId, long currentClubId) {
        String mApiCallUrl = VelratoAppBase.apiClient.buildUrl("user/current/clubs", 0);
        // The URL and PUT method are set only after the body is built, so on a JSONException
        // neither url() nor method() is called.
        try {
            JSONObject json = new JSONObject().put("club_id", newClubId).put("from_club_id", currentClubId);
            String content = json.toString();
            RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, content);
            url(mApiCallUrl);
            method("PUT", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
