/*
 * Tells the generic ResponseParser which class to parse credit responses into, tying the
 * repository's parsing step to ClubMemberCreditApiResponse.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.clubmembercredit.jsonmodel.ClubMemberCreditJsonModel;

public final class ClubMemberCreditResponseClass extends ResponseParser<ClubMemberCreditApiResponse, ClubMemberCreditJsonModel> {
  @Override // velrato.android.common.structure.data.parser.ResponseParser
  public final Class<ClubMemberCreditApiResponse> getResponseClass() {
    return ClubMemberCreditApiResponse.class;
  }
}
