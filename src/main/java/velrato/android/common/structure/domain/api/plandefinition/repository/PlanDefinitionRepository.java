/*
 * Fetches plan definitions from the server and turns the responses into lists of domain
 * PlanDefinition objects. Each of the three list getters wraps a pager that is given this
 * repository. mapToPlanDefinitions parses a raw response with responseMapper and then converts the
 * parsed list with jsonMapper.
 */
package velrato.android.common.structure.domain.api.plandefinition.repository;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.plandefinition.request.PlanDefinitionByIdRequest;
import velrato.android.common.structure.domain.api.plandefinition.response.PlanDefinitionApiResponseType;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionMapper;

import java.util.List;

import rx.Single;

public final class PlanDefinitionRepository extends ApiExecutor
{
    /**
     * Both mapper fields are public and are read when mapToPlanDefinitions builds its chain, so
     * they must be assigned before it is called.
     */
    public PlanDefinitionMapper jsonMapper;

    public PlanDefinitionApiResponseType responseMapper;

    public PlanDefinitionRepository()
    {
    }

    public final Single<List<PlanDefinition>> getPlanDefinitions()
    {
        // Single.create runs the pager for each subscriber, so every subscription repeats the
        // work.
        return Single.create(new PlanDefinitionListPager(this));
    }

    public final Single<List<PlanDefinition>> getUserOwnPlanDefinitions()
    {
        return Single.create(new OwnPlanDefinitionPager(this));
    }

    public final Single<List<PlanDefinition>> getClubDefinitions()
    {
        return Single.create(new ClubPlanDefinitionPager(this));
    }

    public final Single<ServerTimeApiResponse> fetchDefinition(PlanDefinition definition)
    {
        return execute(new PlanDefinitionByIdRequest(definition));
    }

    public final Single<List<PlanDefinition>> mapToPlanDefinitions(Single<ServerTimeApiResponse> observable)
    {
        // The order matters because the list mapper consumes the output of the response parser.
        return observable
                .map(new ParseResponseFunc(responseMapper))
                .map(new JsonListMapper(jsonMapper));
    }
}
