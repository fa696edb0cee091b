/*
 * Tells the shared ResponseParser which class plan definition replies are mapped into, pairing
 * PlanDefinitionApiResponse with its PlanDefinitionJsonModel element type.
 */
package velrato.android.common.structure.domain.api.plandefinition.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;

public final class PlanDefinitionApiResponseType extends ResponseParser<PlanDefinitionApiResponse, PlanDefinitionJsonModel> {

    @Override
    public final Class<PlanDefinitionApiResponse> getResponseClass() {
        return PlanDefinitionApiResponse.class;
    }

}
