/*
 * Ties coach profile responses to ResponseParser, naming CoachProfileApiResponse as the response
 * class and CoachProfileJsonModel as the item type in its type parameters.
 */
package velrato.android.common.structure.domain.api.coachprofile.request;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.coachprofile.jsonmodel.CoachProfileJsonModel;
import velrato.android.common.structure.domain.api.coachprofile.response.CoachProfileApiResponse;

public final class CoachProfileResponseType extends ResponseParser<CoachProfileApiResponse, CoachProfileJsonModel> {
    @Override
    public final Class<CoachProfileApiResponse> getResponseClass() {
        return CoachProfileApiResponse.class;
    }
}
