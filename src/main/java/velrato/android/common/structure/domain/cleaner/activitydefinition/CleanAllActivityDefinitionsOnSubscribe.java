package velrato.android.common.structure.domain.cleaner.activitydefinition;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionCount;
import velrato.android.common.structure.domain.db.activitydefinition.store.ActivityDefinitionClearer;

import rx.SingleSubscriber;
import rx.functions.Action1;

/**
 * Cleanup step that deletes every stored activity definition.
 */
public final class CleanAllActivityDefinitionsOnSubscribe extends CleanupAction {

    public ActivityDefinitionCount activityDefinitionRepository;

    @Override
    public void call(final SingleSubscriber<? super Long> subscriber) {
        CleanAllSubscriber allSubscriber = new CleanAllSubscriber(this, subscriber, "clean all activity definitions");

        // The subscriber resets the activity definition sync times once the delete finishes;
        // errors are logged and passed on to the subscriber.
        new ActivityDefinitionClearer().execute().subscribe(allSubscriber, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLogger().call(throwable);
                subscriber.onError(throwable);
            }
        });
    }

}
