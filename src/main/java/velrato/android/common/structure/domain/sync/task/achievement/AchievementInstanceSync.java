/*
 * Runs when subscribed as a Single. It downloads achievement instances through the API object,
 * parses the response, maps the JSON to a list of models, and hands the list to
 * AchievementInstanceUpsert. The public API field must be set before subscribing. Success goes to
 * a SyncTypeTimedSubscriber tagged ACHIEVEMENT_INSTANCE, and any error in the chain goes to a
 * SyncErrorHandler; both wrap the caller's subscriber.
 */
package velrato.android.common.structure.domain.sync.task.achievement;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.achievementinstance.url.AchievementInstanceUrl;
import velrato.android.common.structure.domain.db.achievementinstance.AchievementInstanceTableHelper;
import velrato.android.common.structure.domain.db.achievementinstance.write.AchievementInstanceUpsert;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import java.util.List;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Syncing task for achievement instances.
 */
public final class AchievementInstanceSync implements Single.OnSubscribe {

    public velrato.android.common.structure.domain.api.achievementinstance.sync.AchievementInstanceSync instanceApi;
    public AchievementInstanceTableHelper instanceDb;

    @Override
    public final void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        SyncTypeTimedSubscriber voidSubscriber = new SyncTypeTimedSubscriber(singleSubscriber, "achievement instances downloaded", SyncManager.SyncType.ACHIEVEMENT_INSTANCE);
        SyncErrorHandler throwableListener = new SyncErrorHandler(singleSubscriber);
        // Parsing needs the API's response object and mapping needs its model. flatMap makes
        // completion wait for the DB write.
        instanceApi.execute(new AchievementInstanceUrl())
                .map(new ParseResponseFunc(instanceApi.response))
                .map(new JsonListMapper(instanceApi.model))
                .flatMap(new InstanceMapFunc())
                .subscribe(voidSubscriber, throwableListener);
    }

    /**
     * Receives the mapped JSON list and returns the execute result of AchievementInstanceUpsert,
     * which flatMap subscribes to.
     */
    final class InstanceMapFunc implements Func1 {
        @Override
        public final Object call(Object o) {
            List jsonList = (List) o;
            return new AchievementInstanceUpsert(jsonList).execute();
        }
    }
}
