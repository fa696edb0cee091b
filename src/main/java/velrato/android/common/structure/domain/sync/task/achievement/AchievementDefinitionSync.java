/*
 * Runs when subscribed as a Single. It downloads achievement definitions through the API object,
 * parses the response, maps the JSON to a list of models, and passes that list to an insert query.
 * The public API field must be set before subscribing. Success goes to a SyncTypeTimedSubscriber
 * tagged ACHIEVEMENT_DEFINITION, and any error along the chain goes to a SyncErrorHandler; both
 * wrap the same subscriber.
 */
package velrato.android.common.structure.domain.sync.task.achievement;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.achievementdefinition.url.AchievementDefinitionUrl;
import velrato.android.common.structure.domain.db.achievementdefinition.AchievementDefinitionTableHelper;
import velrato.android.common.structure.domain.db.achievementdefinitionwrites.AchievementDefinitionInsertQuery;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import java.util.List;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Syncing task for achievement definitions.
 */
public final class AchievementDefinitionSync implements Single.OnSubscribe {

    public velrato.android.common.structure.domain.api.achievementdefinition.sync.AchievementDefinitionSync definitionApi;
    public AchievementDefinitionTableHelper definitionDb;

    @Override
    public final void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        SyncTypeTimedSubscriber voidSubscriber = new SyncTypeTimedSubscriber(singleSubscriber, "achievement definitions downloaded", SyncManager.SyncType.ACHIEVEMENT_DEFINITION);
        SyncErrorHandler throwableListener = new SyncErrorHandler(singleSubscriber);
        // The order matters: ParseResponseFunc uses the API's response object, JsonListMapper uses
        // its model, and flatMap switches to the insert result so that success is reported only
        // after the DB write.
        definitionApi.execute(new AchievementDefinitionUrl())
                .map(new ParseResponseFunc(definitionApi.response))
                .map(new JsonListMapper(definitionApi.model))
                .flatMap(new DefinitionMapFunc())
                .subscribe(voidSubscriber, throwableListener);
    }

    /**
     * Receives the mapped JSON list and returns the result of the insert query's execute, which
     * flatMap subscribes to next.
     */
    final class DefinitionMapFunc implements Func1 {
        @Override
        public final Object call(Object o) {
            List jsonList = (List) o;
            return new AchievementDefinitionInsertQuery(jsonList).execute();
        }
    }
}
