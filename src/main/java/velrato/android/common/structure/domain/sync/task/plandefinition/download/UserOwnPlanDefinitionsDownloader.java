/*
 * Downloads the user's own plan definitions and passes them through PlanDefinitionListMapper,
 * which deletes or stores them. Unlike the platform and used downloaders, success goes to a plain
 * TimedSubscriber with no sync type attached.
 */
package velrato.android.common.structure.domain.sync.task.plandefinition.download;

import velrato.android.common.structure.domain.api.plandefinition.repository.PlanDefinitionRepository;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.plandefinition.PlanDefinitionListMapper;

import rx.Single;
import rx.SingleSubscriber;

public final class UserOwnPlanDefinitionsDownloader implements Single.OnSubscribe<Number> {
    public PlanDefinitionListMapper planDefinitionMapper;
    public PlanDefinitionRepository planDefinitionApi;

    @Override
    public void call(SingleSubscriber<? super Number> singleSubscriber) {
        TimedSubscriber<Number> observer = new TimedSubscriber<>(singleSubscriber, "user own plan definitions downloaded");
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

        // The caller sees success only after the mapper's writes complete, and sees any API or
        // database error through the error handler.
        planDefinitionApi.getUserOwnPlanDefinitions()
                .flatMap(planDefinitionMapper)
                .subscribe(observer, errorHandler);
    }
}
