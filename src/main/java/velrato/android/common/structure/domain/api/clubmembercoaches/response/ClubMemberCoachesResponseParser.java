/*
 * Binds the generic ResponseParser to this response type; getResponseClass is its only member and
 * returns the ClubMemberCoachesApiResponse class object the base parser works with.
 */
package velrato.android.common.structure.domain.api.clubmembercoaches.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.clubmembercoaches.jsonmodel.ClubMemberCoachesJsonModel;

public final class ClubMemberCoachesResponseParser extends ResponseParser<ClubMemberCoachesApiResponse, ClubMemberCoachesJsonModel> {
    @Override
    public final Class<ClubMemberCoachesApiResponse> getResponseClass() {
        return ClubMemberCoachesApiResponse.class;
    }
}
