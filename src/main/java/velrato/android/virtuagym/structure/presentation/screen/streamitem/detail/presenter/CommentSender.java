/*
 * Posts a comment on either a message or a social update, choosing the request by stream item
 * type. It returns the call as a Single that runs on the IO scheduler and delivers on the main
 * thread.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.api.comment.fetch.CommentFetchRequest;
import velrato.android.common.structure.domain.api.comment.request.PostMessageCommentRequest;
import velrato.android.common.structure.domain.api.comment.request.PostUpdateCommentRequest;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

import rx.android.schedulers.AndroidSchedulers;
import rx.Single;
import rx.schedulers.Schedulers;

public final class CommentSender {

    /**
     * This field must be assigned before sendComment is called.
     */
    public CommentFetchRequest commentApi;

    public final Single<ServerTimeApiResponse> sendComment(StreamItem.StreamItemType type, int messageId, String comment) {
        // For any type other than MESSAGE or SOCIAL_UPDATE, nothing is sent and the Single emits
        // null, so callers must allow for a null response.
        Single response = Single.just((Object) null);
        if (type == StreamItem.StreamItemType.MESSAGE) {
            response = commentApi.execute(new PostMessageCommentRequest(messageId, comment));
        } else if (type == StreamItem.StreamItemType.SOCIAL_UPDATE) {
            response = commentApi.execute(new PostUpdateCommentRequest(messageId, comment));
        }

        return response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
