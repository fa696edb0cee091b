/*
 * Builds the GET path for the comments on one update; updateId 42 yields update/42/comments, and
 * the id is set only in the constructor.
 */
package velrato.android.common.structure.domain.api.comment.request;

import java.util.Locale;

import velrato.android.common.structure.data.api.request.GetRequest;

public final class GetUpdateCommentsRequest extends GetRequest {
    private long updateId;

    public GetUpdateCommentsRequest(long updateId) {
        this.updateId = updateId;
    }

    @Override
    public final String getPath() {
        return String.format(Locale.ENGLISH, "update/%s/comments", updateId);
    }
}
