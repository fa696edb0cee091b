/*
 * Loads the user's joined challenges for the primary club and runs challenge searches for the same
 * user and club. fetchChallenges keeps the last joined list in the challenges field, and
 * searchChallenges reads that field's size to choose its page size. Calling fetch first therefore
 * makes the limit reflect the joined count; before any fetch the list is empty and the limit is
 * 25. A search runs the raw request, parses the response and maps the JSON list into Challenge
 * objects, each step as a map on the Single.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview.data;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.api.challenge.JoinedChallengesApi;
import velrato.android.virtuagym.structure.domain.api.challenge.request.ChallengeSearchRequest;
import velrato.android.virtuagym.structure.domain.api.challenge.response.ChallengesResponseType;
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;
import velrato.android.virtuagym.structure.domain.model.challenge.ChallengeMapper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Single;

public final class ChallengeListRepository {
    public JoinedChallengesApi challengeRequester;
    public ProfileHelper userDetails;
    /**
     * Starts empty and each successful fetch replaces it rather than merging into it.
     */
    List<Challenge> challenges = new ArrayList<>();

    public final Single<List<Challenge>> fetchChallenges() {
        Single<List<Challenge>> joinedChallenges = RxUtils.applySchedulers(challengeRequester.getJoinedChallenges(userDetails.getUserId(), VelratoAppBase.prefs.getPrimaryClub()).map(new Func1<List<Challenge>, List<Challenge>>() {
            @Override
            public final List<Challenge> call(List<Challenge> list) {
                ChallengeListRepository challengeListRepository = ChallengeListRepository.this;
                // Stored only when the Single emits, so a failed or unsubscribed fetch leaves the
                // previous list in place.
                challengeListRepository.challenges = list;
                return list;
            }
        }));
        return joinedChallenges;
    }

    public final Single<List<Challenge>> searchChallenges(String query, int i) {
        JoinedChallengesApi joinedChallengesApi = challengeRequester;
        long clubId = VelratoAppBase.prefs.getPrimaryClub();
        int userId = userDetails.getUserId();
        // The search page size depends on how many challenges are already joined
        int limit = 25 - challenges.size() < 10 ? Math.abs(25 - challenges.size()) + 25 : 25 - challenges.size();
        Single<ServerTimeApiResponse> response = joinedChallengesApi.execute((ApiRequest) new ChallengeSearchRequest(query, i, clubId, userId, limit));
        ChallengesResponseType responseParser = joinedChallengesApi.challengesApiResponseParser;
        Single parsed = response.map(new ParseResponseFunc((ResponseParser) responseParser));
        ChallengeMapper challengeMapper = joinedChallengesApi.challengeMapper;
        Single entities = parsed.map(new JsonListMapper((CursorMapper.JsonListConverter) challengeMapper));
        return RxUtils.applySchedulers(entities);
    }
}
