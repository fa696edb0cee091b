/*
 * Tells the shared ResponseParser to decode coach-client responses into CoachClientApiResponse,
 * whose results are CoachClientJsonModel elements.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel.CoachClientJsonModel;

public final class CoachClientApiResponseDescriptor extends ResponseParser<CoachClientApiResponse, CoachClientJsonModel> {

    @Override
    public final Class<CoachClientApiResponse> getResponseClass() {
        return CoachClientApiResponse.class;
    }
}
