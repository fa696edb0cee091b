/*
 * Binds the shared ResponseParser to the coach-profile detail endpoint by naming
 * CoachProfileDetailApiResponse as the class to parse into, with CoachProfileJsonModel as the item
 * type its results hold.
 */
package velrato.android.common.structure.domain.api.coachprofiledetail.request;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.coachprofile.jsonmodel.CoachProfileJsonModel;
import velrato.android.common.structure.domain.api.coachprofiledetail.response.CoachProfileDetailApiResponse;

public final class CoachProfileDetailMapper extends ResponseParser<CoachProfileDetailApiResponse, CoachProfileJsonModel> {
    @Override
    public final Class<CoachProfileDetailApiResponse> getResponseClass() {
        return CoachProfileDetailApiResponse.class;
    }
}
