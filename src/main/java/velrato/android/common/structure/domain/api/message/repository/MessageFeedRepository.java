/*
 * Builds message-related requests, runs them through ApiExecutor, and maps the responses into
 * domain lists. The two list loaders first map the raw response through ParseResponseFunc with a
 * response-type provider, then through JsonListMapper with a model mapper. The public fields hold
 * those collaborators and must be assigned before the list loaders are used. The two loadMessages
 * variants return the raw ServerTimeApiResponse without that mapping.
 */
package velrato.android.common.structure.domain.api.message.repository;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.message.request.LikeMessage;
import velrato.android.common.structure.domain.api.message.request.MessageLikes;
import velrato.android.common.structure.domain.api.message.respone.MessageApiResponseType;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactApiResponseClassProvider;
import velrato.android.common.structure.domain.model.message.Message;
import velrato.android.common.structure.domain.model.message.MessageMapper;
import velrato.android.common.structure.domain.model.usercompact.UserCompact;
import velrato.android.common.structure.domain.model.usercompact.UserCompactMapper;

import java.util.List;

import rx.Single;

public final class MessageFeedRepository extends ApiExecutor {

    /**
     * Nothing in this class assigns these four fields, so they have to be set from outside before
     * loadMessagesByPage or loadMessagesByRequest is called.
     */
    public MessageApiResponseType messageResponseType;
    public MessageMapper userType;
    public UserCompactApiResponseClassProvider userCompactResponseType;
    public UserCompactMapper userModelType;

    /**
     * Sends a LikeMessage for the id with the flag true and returns the response unparsed;
     * loadMessagesWithoutCache differs only by passing false.
     */
    public final Single<ServerTimeApiResponse> loadMessages(int messageId) {
        LikeMessage request = new LikeMessage(messageId, true);
        return this.execute(request);
    }

    public final Single<ServerTimeApiResponse> loadMessagesWithoutCache(int messageId) {
        LikeMessage request = new LikeMessage(messageId, false);
        return this.execute(request);
    }


    /**
     * The page and size are passed unchanged to MessageLikes, and each result becomes a
     * UserCompact through userCompactResponseType and then userModelType.
     */
    public final Single<List<UserCompact>> loadMessagesByPage(int messageId, @IntRange(from = 1L) int page, @IntRange(from = 1L) int maxResults) {
        MessageLikes request = new MessageLikes(messageId, page, maxResults);
        return execute(request)
                .map(new ParseResponseFunc(userCompactResponseType))
                .map(new JsonListMapper(userModelType));
    }

    @NonNull
    public final Single<List<Message>> loadMessagesByRequest(GetRequest request) {
        return execute(request)
                .map(new ParseResponseFunc(messageResponseType))
                .map(new JsonListMapper(userType));
    }
}
