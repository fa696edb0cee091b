/*
 * Builds a PUT request to message/{id}/like whose JSON body sets or clears a like on that message.
 */
package velrato.android.common.structure.domain.api.message.request;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.data.logging.Logger;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action to like or unlike a message.
 */
public final class LikeMessage extends PutJsonRequest {

    private final int messageId;
    private final boolean like;

    public LikeMessage(int messageId, boolean like) {
        this.messageId = messageId;
        this.like = like;
    }

    @Override
    public final JSONObject getJsonBody() {
        JSONObject body = new JSONObject();
        try {
            // The flag goes out as a number, so true sends {"like":1} and false sends {"like":0}.
            body.put("like", like ? 1 : 0);
        } catch (JSONException e) {
            // If the put fails, the exception is logged and the body is sent without the "like"
            // key.
            Logger.log(e);
        }
        return body;
    }

    @Override
    public final String getPath() {
        return String.format(Locale.ENGLISH, "message/%s/like", messageId);
    }
}
