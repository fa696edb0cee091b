/*
 * Sends one comment on a message through a PutJsonRequest, pointing at message/{id}/comment and
 * carrying a body of the form {"comment": text}.
 */
package velrato.android.common.structure.domain.api.comment.request;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.data.logging.Logger;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostMessageCommentRequest extends PutJsonRequest {
    private int messageId;
    private String comment;

    public PostMessageCommentRequest(int messageId, String comment) {
        this.messageId = messageId;
        this.comment = comment;
    }

    @Override
    public final String getPath() {
        return String.format(Locale.ENGLISH, "message/%s/comment", messageId);
    }

    @Override
    public final JSONObject getJsonBody() {
        final JSONObject body = new JSONObject();
        try {
            // With org.json, putting a null comment removes the key, so the body is then an empty
            // object.
            body.put("comment", comment);
        } catch (JSONException e) {
            Logger.log(e);
        }
        return body;
    }
}
