package velrato.android.common.structure.domain.api.plandefinition.repository;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.func.ParseResponseFunc;
import velrato.android.common.structure.domain.api.plandefinition.request.PlanDefinitionByIdRequest;
import velrato.android.common.structure.domain.api.plandefinition.response.PlanDefinitionApiResponseType;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionMapper;

import java.util.List;

import rx.j;

/**
 * Runs plan definition requests and turns raw responses into PlanDefinition lists.
 */
public final class PlanDefinitionRepository extends ApiExecutor
{
    /**
     * Both mappers are public fields set from outside; mapToPlanDefinitions needs them set before
     * use.
     */
    public PlanDefinitionMapper jsonMapper;

    public PlanDefinitionApiResponseType responseMapper;

    public PlanDefinitionRepository()
    {
    }

    public final j<ServerTimeApiResponse> fetchDefinition(PlanDefinition definition)
    {
        return execute(new PlanDefinitionByIdRequest(definition));
    }

    /**
     * Parses the response with responseMapper first, then maps each JSON item with jsonMapper; the
     * order matters because the second step takes the first's output.
     */
    public final j<List<PlanDefinition>> mapToPlanDefinitions(j<ServerTimeApiResponse> observable)
    {
        return observable
                .b(new ParseResponseFunc(responseMapper))
                .b(new JsonListMapper(jsonMapper));
    }
}
