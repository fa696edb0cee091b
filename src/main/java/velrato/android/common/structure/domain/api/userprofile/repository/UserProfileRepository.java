/*
 * Sends user profile API requests through ApiExecutor.execute, each returning an rx Single. The
 * full-profile read and the compact-list read chain map stages after the response arrives: parsing
 * with a response type, mapping through a list mapper, and for the profile, a final ModelConverter
 * step. The follow and like calls return the server response without any further mapping. The
 * public collaborator fields are read each time a chain is built, so they must be assigned before
 * those methods run.
 */
package velrato.android.common.structure.domain.api.userprofile.repository;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.data.converter.ModelConverter;
import velrato.android.common.structure.domain.api.usercompact.response.UserCompactApiResponseClassProvider;
import velrato.android.common.structure.domain.api.userprofile.request.FollowUserRequest;
import velrato.android.common.structure.domain.api.userprofile.request.GetUserProfileRequest;
import velrato.android.common.structure.domain.api.userprofile.request.LikeUserRequest;
import velrato.android.common.structure.domain.api.userprofile.response.UserProfileResponseType;
import velrato.android.common.structure.domain.model.usercompact.UserCompact;
import velrato.android.common.structure.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.structure.domain.model.user.UserProfile;
import velrato.android.common.structure.domain.model.user.UserProfileMapper;

import java.util.List;

import rx.Single;

/**
 * API repository for user profiles.
 */
public final class UserProfileRepository extends ApiExecutor {

    /**
     * Not assigned in this class; it is passed into ParseResponseFunc by getUserProfile.
     */
    public UserProfileResponseType responseType;

    public UserProfileMapper userProfileJsonMapper;

    public UserCompactMapper userCompactJsonMapper;

    public UserCompactApiResponseClassProvider userCompactResponseType;

    /**
     * The profile response exposes its single result as a one-element list, which is why a list
     * mapper comes before the final conversion to UserProfile.
     */
    public final Single<UserProfile> getUserProfile(int userId) {
        return execute(new GetUserProfileRequest(userId))
                .map(new ParseResponseFunc(responseType))
                .map(new JsonListMapper(userProfileJsonMapper))
                .map(new ModelConverter());
    }

    /**
     * Sends FollowUserRequest for the user with the flag true; the Remote variant below differs
     * only by passing false.
     */
    public final Single<ServerTimeApiResponse> getUserProfileCached(int userId) {
        return execute(new FollowUserRequest(userId, true));
    }

    public final Single<ServerTimeApiResponse> getUserProfileRemote(int userId) {
        return execute(new FollowUserRequest(userId, false));
    }

    /**
     * Sends LikeUserRequest with the flag true; the Remote variant passes false.
     */
    public final Single<ServerTimeApiResponse> getUserProfileCompactCached(int userId) {
        return execute(new LikeUserRequest(userId, true));
    }

    public final Single<ServerTimeApiResponse> getUserProfileCompactRemote(int userId) {
        return execute(new LikeUserRequest(userId, false));
    }

    @NonNull
    public final Single<List<UserCompact>> getUserCompactList(GetRequest request) {
        return execute(request)
                .map(new ParseResponseFunc(userCompactResponseType))
                .map(new JsonListMapper(userCompactJsonMapper));
    }

}
