/*
 * Fills PagedLoader's two steps for each page of the user's own plan definitions: fetchPage wraps
 * the page number and size in a MinePlanDefinitionPagedRequest and runs it through the repository,
 * and parseItems maps the raw response to PlanDefinition objects.
 */
package velrato.android.common.structure.domain.api.plandefinition.repository;

import velrato.android.common.structure.data.api.paging.PagedLoader;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.api.plandefinition.query2.MinePlanDefinitionPagedRequest;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;

import java.util.List;

import rx.Single;

/**
 * Pager over the user's own plan definitions, 50 items per page.
 */
public final class OwnPlanDefinitionPager extends PagedLoader<PlanDefinition> {
    /**
     * Set once in the constructor and used by both steps.
     */
    final PlanDefinitionRepository repository;

    public OwnPlanDefinitionPager(PlanDefinitionRepository repository) {
        // Page size passed to PagedLoader; it arrives back as maxResults in fetchPage.
        super(50);
        this.repository = repository;
    }

    @Override
    public final Single<ServerTimeApiResponse> fetchPage(int page, int maxResults) {
        // A new request object is built on each call from the page and size the caller passes;
        // nothing here tracks which page came last.
        return this.repository.execute(new MinePlanDefinitionPagedRequest(page, maxResults));
    }

    @Override
    public final Single<List<PlanDefinition>> parseItems(ServerTimeApiResponse response) {
        // Wraps the already received response in an observable so it can reuse the repository's
        // mapping chain.
        return this.repository.mapToPlanDefinitions(Single.just(response));
    }
}
