/*
 * Fetches club plan definitions from the repository and maps them with the injected
 * PlanDefinitionListMapper, whose single supplies the result. The outcome goes to a
 * SyncTypeTimedSubscriber tagged PLAN_DEFINITION_CLUB and errors go to a SyncErrorHandler, both
 * wrapping the caller's subscriber. The work starts only on subscription.
 */
package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.structure.domain.api.plandefinition.repository.PlanDefinitionRepository;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;
import velrato.android.common.structure.domain.sync.task.plandefinition.PlanDefinitionListMapper;

import rx.Single;
import rx.SingleSubscriber;

public final class ClubPlanDefinitionSyncAction implements Single.OnSubscribe {
    public PlanDefinitionRepository api;
    public PlanDefinitionListMapper dao;

    @Override
    public final void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        SyncTypeTimedSubscriber inner =
                new SyncTypeTimedSubscriber(subscriber, "club plan definitions sync task finished",
                        SyncManager.SyncType.PLAN_DEFINITION_CLUB);
        SyncErrorHandler onError = new SyncErrorHandler(subscriber);

        // The mapper and subscriber chain onto the repository result.
        api.getClubDefinitions()
                .flatMap(dao)
                .subscribe(inner, onError);
    }
}
