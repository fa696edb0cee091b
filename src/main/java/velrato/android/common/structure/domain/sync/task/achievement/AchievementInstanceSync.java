package velrato.android.common.structure.domain.sync.task.achievement;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.achievementinstance.requester.AchievementInstanceRequester;
import velrato.android.common.structure.domain.api.achievementinstance.url.AchievementInstanceUrl;
import velrato.android.common.structure.domain.db.achievementinstance.AchievementInstanceTableHelper;
import velrato.android.common.structure.domain.db.actinst.write.ActInstUpsert;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import java.util.List;

import rx.b.g;
import rx.j;
import rx.k;

/**
 * Syncing task for achievement instances.
 */
public final class AchievementInstanceSync implements j.a_2 {

    public AchievementInstanceRequester instanceApi;
    public AchievementInstanceTableHelper instanceDb;

    /**
     * Same pipeline as the definition sync, but the result is reported under the
     * ACHIEVEMENT_INSTANCE sync type.
     */
    @Override
    public final void call(Object o) {
        k singleSubscriber = (k) o;
        SyncTypeTimedSubscriber voidSubscriber = new SyncTypeTimedSubscriber(singleSubscriber, "achievement instances downloaded", SyncManager.SyncType.ACHIEVEMENT_INSTANCE);
        SyncErrorHandler throwableListener = new SyncErrorHandler(singleSubscriber);
        instanceApi.fetch(new AchievementInstanceUrl())
                .b(new ParseResponseFunc(instanceApi.response))
                .b(new JsonListMapper(instanceApi.model))
                .a(new InstanceMapFunc())
                .a(voidSubscriber, throwableListener);
    }

    /**
     * Instances are written through ActInstUpsert rather than an instance-specific insert query.
     */
    final class InstanceMapFunc implements g {
        @Override
        public final Object call(Object o) {
            List jsonList = (List) o;
            return new ActInstUpsert(jsonList).execute();
        }
    }
}
