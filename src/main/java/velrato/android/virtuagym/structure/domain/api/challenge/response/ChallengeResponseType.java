/*
 * Supplies ChallengeApiResponse as the class that ResponseParser reads a single-challenge response
 * into; the parsing itself is inherited.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.model.challenge.ChallengeJsonModel;

public final class ChallengeResponseType extends ResponseParser<ChallengeApiResponse, ChallengeJsonModel> {
    @Override
    public final Class<ChallengeApiResponse> getResponseClass() {
        return ChallengeApiResponse.class;
    }
}
