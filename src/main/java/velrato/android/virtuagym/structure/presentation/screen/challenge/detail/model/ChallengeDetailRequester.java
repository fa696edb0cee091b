/*
 * Builds challenge API requests for the current user and the primary club stored in the app prefs,
 * and returns them as Rx Singles. getChallenge runs a detail request, then parses it, maps the
 * JSON list to challenges and keeps the first one. requestChallenge sends a body carrying the
 * joined flag and passes the result through RxUtils.applySchedulers. Both methods read the two
 * public fields, which must be set before either is called; only requestChallenge checks them and
 * throws if they are unset.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail.model;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.virtuagym.structure.domain.api.challenge.FirstChallengeMapper;
import velrato.android.virtuagym.structure.domain.api.challenge.JoinedChallengesApi;
import velrato.android.virtuagym.structure.domain.api.challenge.request.ChallengeDetailRequest;
import velrato.android.virtuagym.structure.domain.api.challenge.request.JoinChallengeRequest;
import velrato.android.virtuagym.structure.domain.api.challenge.body.JoinChallengeBody;
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class ChallengeDetailRequester {
    /**
     * API client that executes every request built here and supplies the parser and mapper used by
     * getChallenge.
     */
    public JoinedChallengesApi challengeRequester;
    /**
     * Source of the user id sent with each request.
     */
    public ProfileHelper userDetails;

    public ChallengeDetailRequester() {
    }

    /**
     * Loads one challenge of the user's primary club: the detail response is parsed, mapped and
     * reduced to its first challenge.
     */
    public final Single<Challenge> getChallenge(int challengeId) {
        JoinedChallengesApi api = this.challengeRequester;
        // The club id is read from the global prefs at call time, not taken as a parameter, so
        // requests target whatever club is primary when the call is made.
        Single response = api.execute((ApiRequest) new ChallengeDetailRequest(challengeId, userDetails.getUserId(),
                VelratoAppBase.prefs.getPrimaryClub()));
        // The maps run in order: raw response to parsed JSON, each JSON element to a Challenge
        // through challengeMapper, then the list to its first element; unlike requestChallenge, no
        // schedulers are applied here.
        return response.map(new ParseResponseFunc(api.challengeApiResponseParser))
                .map(new JsonListMapper(api.challengeMapper))
                .map(FirstChallengeMapper.instance);
    }

    /**
     * Sets the user's join state for one challenge: the joined flag is sent in the request body,
     * and the Single emits the server-time response.
     */
    public final Single<ServerTimeApiResponse> requestChallenge(int challengeId, boolean joined) {
        JoinedChallengesApi joinedChallengesApi = this.challengeRequester;
        // Throws UninitializedPropertyAccessException naming the field when it was never assigned,
        // instead of failing later with a plain NullPointerException.
        if (joinedChallengesApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengeRequester");
        }
        ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        int userId = profileHelper.getUserId();
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        long clubId = VelratoAppBase.prefs.getPrimaryClub();
        // The body holds only the flag; the challenge, user and club ids travel in the request
        // itself.
        JoinChallengeBody requestBody = new JoinChallengeBody(joined);
        Intrinsics.checkParameterIsNotNull(requestBody, "requestBody");
        Single<ServerTimeApiResponse> execute = joinedChallengesApi.execute((ApiRequest) new JoinChallengeRequest(challengeId, userId, clubId, requestBody));
        Intrinsics.checkExpressionValueIsNotNull(execute, "executeApiRequest(Challe\u2026Id, clubId, requestBody))");
        // Only this method wraps its Single with RxUtils.applySchedulers; getChallenge returns its
        // mapped Single unwrapped.
        Single<ServerTimeApiResponse> response = RxUtils.applySchedulers(execute);
        return response;
    }
}
