/*
 * Loads club activity definitions from the API and passes the loaded result to the injected list
 * mapper, whose single gives the task's value. Completion goes to a SyncTypeTimedSubscriber tagged
 * ACTIVITY_DEFINITION_CLUB and failures go to a SyncErrorHandler. Both wrap the caller's
 * subscriber, and nothing runs until the Single built on this action is subscribed.
 */
package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.structure.domain.api.activitydefinition.requester.ActivityDefinitionLoader;
import velrato.android.common.structure.domain.api.activitydefinition.url.ActivityDefinitionClubUrl;
import velrato.android.common.structure.domain.db.activitydefinition.mapping.ActivityDefinitionListMapper;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import rx.Single;
import rx.SingleSubscriber;

public final class ActivityDefinitionClubSyncAction implements Single.OnSubscribe {

    public ActivityDefinitionLoader api;
    public ActivityDefinitionListMapper dao;

    @Override
    public final void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;

        SyncTypeTimedSubscriber inner =
                new SyncTypeTimedSubscriber(subscriber, "club activity definitions sync task finished",
                        SyncManager.SyncType.ACTIVITY_DEFINITION_CLUB);
        SyncErrorHandler onError = new SyncErrorHandler(subscriber);

        api.load(new ActivityDefinitionClubUrl())
                .flatMap(dao)
                .subscribe(inner, onError);
    }
}
