/*
 * Reads and changes social updates through the API executor it extends. It lists a challenge's
 * updates, likes or unlikes an update, and lists the users who liked one. Each call builds a
 * request whose getPath gives the relative URL and runs it with execute. Reads then map the result
 * twice: first through ParseResponseFunc with an injected provider, then through JsonListMapper
 * with an injected model mapper into domain objects.
 */
package velrato.android.common.structure.domain.api.socialupdate.service;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.socialupdate.request.ChallengeUpdatesRequest;
import velrato.android.common.structure.domain.api.socialupdate.request.LikesListRequest;
import velrato.android.common.structure.domain.api.socialupdate.request.UpdateLikeRequest;
import velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateDetailTypeProvider;
import velrato.android.common.structure.domain.api.socialupdate.response.SocialUpdateListTypeProvider;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactApiResponseClassProvider;
import velrato.android.common.structure.domain.model.socialupdate.SocialUpdateDbMapper;
import velrato.android.common.structure.domain.model.socialupdate.StreamItem;
import velrato.android.common.structure.domain.model.usercompact.UserCompact;
import velrato.android.common.structure.domain.model.usercompact.UserCompactMapper;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public final class SocialUpdateService extends ApiExecutor {

    /**
     * Field injection sets these after the constructor runs. They must be filled before getLikes
     * or requestUpdates is called.
     */
    @Inject public SocialUpdateListTypeProvider updatesResponseMapper;
    @Inject public SocialUpdateDetailTypeProvider commentsResponseMapper;
    @Inject public SocialUpdateDbMapper updatesModelMapper;
    @Inject public UserCompactApiResponseClassProvider userCompactMapper;
    @Inject public UserCompactMapper userModelMapper;

    @Inject public SocialUpdateService() {
    }

    // Types specifying what content needs to be embedded into the API calls for queries related to the newsfeeds.
    public enum UpdateAudience {
        /**
         * The id is sent as the content query parameter of user update requests. For example, ALL
         * sends content=buddies_self.
         */
        ALL("buddies_self"),
        YOU("self"),
        FOLLOWING("buddies"),
        GROUPS("group");

        private String id;

        public String getId() {
            return id;
        }

        UpdateAudience(String id) {
            this.id = id;
        }
    }

    /**
     * Gets a list of the updates of a challenge.
     */
    public Single<List<StreamItem>> getChallengeUpdates(int challengeId, @IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        // page and maxResults go unchanged into the query. For example, challenge 7, page 2 with
        // 10 results gives challenge/7/updates?max_results=10&page=2.
        return requestUpdates(new ChallengeUpdatesRequest(challengeId, page, maxResults));
    }

    /**
     * Likes an update.
     */
    public Single<ServerTimeApiResponse> likeUpdate(int updateId) {
        // Sends a PUT to update/<id>/like with the body {"like":1}. unlikeUpdate sends 0 instead.
        UpdateLikeRequest request = new UpdateLikeRequest(updateId, true);

        return execute(request);
    }

    /**
     * Unlikes an update.
     */
    public Single<ServerTimeApiResponse> unlikeUpdate(int updateId) {
        UpdateLikeRequest request = new UpdateLikeRequest(updateId, false);

        return execute(request);
    }

    public Single<List<UserCompact>> getLikes(int updateId, @IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        // LikesListRequest raises a page or maxResults below 1 to 1, so page 0 asks for page 1.
        // The users are parsed with the user providers rather than the update ones.
        return execute(new LikesListRequest(updateId, page, maxResults))
                .map(new ParseResponseFunc(userCompactMapper))
                .map(new JsonListMapper(userModelMapper));
    }

    @NonNull
    public Single<List<StreamItem>> requestUpdates(GetRequest request) {
        return execute(request)
                .map(new ParseResponseFunc(updatesResponseMapper))
                .map(new JsonListMapper(updatesModelMapper));
    }
}
