/*
 * Supplies ClubMemberCreditHistoryApiResponse as the response class to ResponseParser, pairing the
 * credit history entry type with the response type that holds the parsed list.
 */
package velrato.android.common.structure.domain.api.clubmembercredithistory.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel.ClubMemberCreditHistoryJsonModel;

public final class ClubMemberCreditHistoryResponseClassProvider extends ResponseParser<ClubMemberCreditHistoryApiResponse, ClubMemberCreditHistoryJsonModel> {
    @Override
    public final Class<ClubMemberCreditHistoryApiResponse> getResponseClass() {
        return ClubMemberCreditHistoryApiResponse.class;
    }
}
