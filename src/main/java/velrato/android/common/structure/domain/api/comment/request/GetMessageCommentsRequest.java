/*
 * Builds the GET path for the comments on one message; messageId 42 yields message/42/comments,
 * and the id is set only in the constructor.
 */
package velrato.android.common.structure.domain.api.comment.request;

import java.util.Locale;

import velrato.android.common.structure.data.api.request.GetRequest;

public final class GetMessageCommentsRequest extends GetRequest {
    private int messageId;

    public GetMessageCommentsRequest(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public final String getPath() {
        return String.format(Locale.ENGLISH, "message/%s/comments", messageId);
    }
}
