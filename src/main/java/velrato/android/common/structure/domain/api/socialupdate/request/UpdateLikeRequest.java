package velrato.android.common.structure.domain.api.socialupdate.request;

import velrato.android.common.structure.data.api.request.PutJsonRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.structure.data.logging.Logger;

public final class UpdateLikeRequest extends PutJsonRequest {

    private final int updateId;
    private final boolean like;

    /**
     * Posts a like or an unlike for a certain post
     * @param updateId The identifier of the post that need to be liked/unliked
     * @param like true for like, false for unlike
     */
    public UpdateLikeRequest(int updateId, boolean like) {
        this.updateId = updateId;
        this.like = like;
    }

    @Override
    public final JSONObject getJsonBody() {
        JSONObject json = new JSONObject();

        try {
            // The body carries the flag as a number and not as a JSON boolean: like=true sends
            // {"like":1}.
            json.put("like", like ? 1 : 0);
        } catch (JSONException e) {
            // On a JSONException the error is logged and an empty object is sent instead of
            // failing the request.
            Logger.logError(e);
        }

        return json;
    }

    @Override
    public final String getPath() {
        // The same path serves both like and unlike; only the body tells them apart.
        return String.format(Locale.ENGLISH, "update/%s/like", updateId);
    }
}
