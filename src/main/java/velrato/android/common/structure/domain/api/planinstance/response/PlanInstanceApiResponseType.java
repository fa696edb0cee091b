/*
 * Points the shared ResponseParser at PlanInstanceApiResponse, so plan instance sync replies are
 * mapped into that class with PlanInstanceJsonModel elements.
 */
package velrato.android.common.structure.domain.api.planinstance.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.planinstance.jsonmodel.PlanInstanceJsonModel;

public final class PlanInstanceApiResponseType extends ResponseParser<PlanInstanceApiResponse, PlanInstanceJsonModel> {

    @Override
    public final Class<PlanInstanceApiResponse> getResponseClass() {
        return PlanInstanceApiResponse.class;
    }
}
