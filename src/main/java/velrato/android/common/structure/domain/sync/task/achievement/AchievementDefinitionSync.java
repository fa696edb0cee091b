package velrato.android.common.structure.domain.sync.task.achievement;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.achievementdefinition.requester.AchievementDefinitionRequester;
import velrato.android.common.structure.domain.api.achievementdefinition.url.AchievementDefinitionUrl;
import velrato.android.common.structure.domain.db.achievementdefinition.AchievementDefinitionTableHelper;
import velrato.android.common.structure.domain.db.achievementdefinitionwrites.AchievementDefinitionInsertQuery;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import java.util.List;

import rx.b.g;
import rx.j;
import rx.k;

/**
 * Syncing task for achievement definitions.
 */
public final class AchievementDefinitionSync implements j.a_2 {

    public AchievementDefinitionRequester definitionApi;
    public AchievementDefinitionTableHelper definitionDb;

    /**
     * Downloads all definitions, parses them, maps the JSON list to models and inserts them,
     * reporting the result under the ACHIEVEMENT_DEFINITION sync type.
     */
    @Override
    public final void call(Object o) {
        k singleSubscriber = (k) o;
        SyncTypeTimedSubscriber voidSubscriber = new SyncTypeTimedSubscriber(singleSubscriber, "achievement definitions downloaded", SyncManager.SyncType.ACHIEVEMENT_DEFINITION);
        SyncErrorHandler throwableListener = new SyncErrorHandler(singleSubscriber);
        // Parsing must precede JSON list mapping, since the mapper consumes the parsed response;
        // any failure along the chain goes to the error handler.
        definitionApi.fetch(new AchievementDefinitionUrl())
                .b(new ParseResponseFunc(definitionApi.response))
                .b(new JsonListMapper(definitionApi.model))
                .a(new DefinitionMapFunc())
                .a(voidSubscriber, throwableListener);
    }

    /**
     * Turns the mapped list into a database write; the returned value is what the success
     * subscriber receives.
     */
    final class DefinitionMapFunc implements g {
        @Override
        public final Object call(Object o) {
            List jsonList = (List) o;
            return new AchievementDefinitionInsertQuery(jsonList).execute();
        }
    }
}
