/*
 * Downloads platform plan definitions and hands the list to PlanDefinitionListMapper, which writes
 * them locally. The success result goes to a timed subscriber tagged with the plan definition sync
 * type. Any download or write error goes to the error handler, and both report to the caller's
 * subscriber.
 */
package velrato.android.common.structure.domain.sync.task.plandefinition.download;

import velrato.android.common.structure.domain.api.plandefinition.repository.PlanDefinitionRepository;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;
import velrato.android.common.structure.domain.sync.task.plandefinition.PlanDefinitionListMapper;

import rx.Single;
import rx.SingleSubscriber;

public final class PlatformPlanDefinitionsDownloader implements Single.OnSubscribe<Number> {
    public PlanDefinitionRepository planDefinitionApi;
    public PlanDefinitionListMapper planDefinitionMapper;

    @Override
    public void call(SingleSubscriber<? super Number> singleSubscriber) {
        SyncTypeTimedSubscriber observer = new SyncTypeTimedSubscriber(singleSubscriber, "platform plan definitions downloaded", SyncManager.SyncType.PLAN_DEFINITION);
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

        // flatMap chains the write Single after the download, so success is reported only once the
        // writes finish.
        planDefinitionApi.getPlanDefinitions()
                .flatMap(planDefinitionMapper)
                .subscribe(observer, errorHandler);
    }
}
