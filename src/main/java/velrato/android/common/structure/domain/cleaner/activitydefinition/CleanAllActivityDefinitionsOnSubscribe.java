package velrato.android.common.structure.domain.cleaner.activitydefinition;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionCount;
import velrato.android.common.structure.domain.db.activitydefinition.store.ActivityDefinitionClearer;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;

import rx.SingleSubscriber;

/**
 * Cleanup step that deletes every stored activity definition.
 */
public final class CleanAllActivityDefinitionsOnSubscribe extends CleanupAction {

    public ActivityDefinitionCount activityDefinitionRepository;

    @Override
    public void call(SingleSubscriber<? super Long> subscriber) {
        CleanAllSubscriber allSubscriber = new CleanAllSubscriber(this, subscriber, "clean all activity definitions");

        // The subscriber resets the activity definition sync times once the delete finishes;
        // errors are passed on to the subscriber.
        new ActivityDefinitionClearer().execute().subscribe(allSubscriber, new SyncErrorHandler(subscriber));
    }

}
