/*
 * Supplies ChallengesApiResponse as the class that ResponseParser reads a challenge-list response
 * into; JoinedChallengesApi uses it for joined challenges.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.model.challenge.ChallengeJsonModel;

public final class ChallengesResponseType extends ResponseParser<ChallengesApiResponse, ChallengeJsonModel> {
    @Override
    public final Class<ChallengesApiResponse> getResponseClass() {
        return ChallengesApiResponse.class;
    }
}
