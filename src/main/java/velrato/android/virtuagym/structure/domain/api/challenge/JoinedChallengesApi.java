/*
 * Fetches the challenges a user has joined in a club as an RxJava Single. It executes a
 * joined-list request, parses the response with the list parser, then maps each JSON model to a
 * Challenge. The public fields must be set before the call; the two it reads throw an
 * uninitialized-property exception if they are null.
 */
package velrato.android.virtuagym.structure.domain.api.challenge;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.virtuagym.structure.domain.api.challenge.request.JoinedChallengeListRequest;
import velrato.android.virtuagym.structure.domain.api.challenge.response.ChallengeResponseType;
import velrato.android.virtuagym.structure.domain.api.challenge.response.ChallengesResponseType;
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;
import velrato.android.virtuagym.structure.domain.model.challenge.ChallengeMapper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import rx.Single;

public final class JoinedChallengesApi extends ApiExecutor {
    public ChallengeMapper challengeMapper;
    public ChallengeResponseType challengeApiResponseParser;
    public ChallengesResponseType challengesApiResponseParser;

    public final Single<List<Challenge>> getJoinedChallenges(int userId, long clubId) {
        // The path and query come from JoinedChallengeListRequest; sending the request is left to
        // ApiExecutor.
        Single response = execute((ApiRequest) new JoinedChallengeListRequest(userId, clubId));
        ChallengesResponseType challengesResponseType = this.challengesApiResponseParser;
        if (challengesResponseType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengesApiResponseParser");
        }
        // Parsing runs as a map step, so a parse error thrown here surfaces as the Single's error.
        Single jsonModels = response.map((Func1) new ParseResponseFunc(challengesResponseType));
        ChallengeMapper challengeMapper = this.challengeMapper;
        if (challengeMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengeMapper");
        }
        // JsonListMapper applies challengeMapper over the parsed list, which gives the
        // List<Challenge> result.
        Single<List<Challenge>> challenges = jsonModels.map((Func1) new JsonListMapper(challengeMapper));
        Intrinsics.checkExpressionValueIsNotNull(challenges, "executeApiRequest(Joined…ntities(challengeMapper))");
        return challenges;
    }
}
