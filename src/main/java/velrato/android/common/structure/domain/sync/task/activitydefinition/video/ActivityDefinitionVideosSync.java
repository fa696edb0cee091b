package velrato.android.common.structure.domain.sync.task.activitydefinition.video;

import android.text.TextUtils;

import velrato.android.common.structure.data.callback.ErrorLogger;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.video.store.VideoFileStore;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.b.g;
import rx.c.a.h;
import rx.f_2;
import rx.j;
import rx.k;
import rx.schedulers.Schedulers;

public final class ActivityDefinitionVideosSync implements j.a_2 {
    public VideoFileStore activityDefinitionMapper;
    public ActivityDefinitionQuery database;

    @Override
    public final void call(Object o) {
        k subscriber = (k) o;
        TimedSubscriber timedSubscriber = new TimedSubscriber(subscriber, "act def videos downloaded time");
        SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);
        ActivityDefinitionQuery database = this.database;
        // Only activity definitions used during the last three months
        Calendar instance = Calendar.getInstance();
        // Field 2 of Calendar is MONTH, so this moves the cutoff three months back from now.
        instance.add(2, -3);
        long timeInMillis = instance.getTimeInMillis();
        // The join pairs each definition id with the definition id stored on the activity rows.
        Object[] formatArgs = new Object[]{ActivityDefinitionTable.getTableName(), ActivityDefinitionTable.getIdColumn(), ActInstTable.getTableName(), ActInstTable.getActDefIdColumn()};
        String joinCondition = String.format("%s.%s = %s.%s", formatArgs);
        // Picks at most 50 definitions, one row per definition id, most recently used first; the
        // query and the downloads both run on the io scheduler.
        database.queryActivityDefinitions(new QueryBuilder().selectAll().append("FROM", ActivityDefinitionTable.getTableName()).append("LEFT JOIN", ActInstTable.getTableName()).append("ON", joinCondition).append("WHERE", ActInstTable.getTimestampColumn()).value(Long.valueOf(timeInMillis)).groupBy(ActInstTable.getTableName() + "." + ActInstTable.getActDefIdColumn()).orderBy(ActInstTable.getTableName() + "." + ActInstTable.getTimestampColumn() + " DESC").limit(50).build()).a(new ToVideoDownloadBatchFunc()).b(Schedulers.io()).a(Schedulers.io()).a(timedSubscriber, errorHandler);
    }

    /**
     * Turns the definition list into one observable that starts a download for each definition
     * with a non-empty video URL.
     */
    final class ToVideoDownloadBatchFunc implements g {
        private ToVideoDownloadBatchFunc() {
        }

        @Override
        public final Object call(Object o) {
            List list = (List) o;
            List downloads = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                ActivityDefinition activityDefinition = (ActivityDefinition) list.get(i);
                // Definitions without a video URL get no download entry, so an all-empty list
                // yields no downloads.
                if (!TextUtils.isEmpty(activityDefinition.videoUrl)) {
                    downloads.add(ActivityDefinitionVideosSync.this.activityDefinitionMapper.storeVideo(activityDefinition));
                }
            }
            return j.a(new ParallelVideoDownloadOnSubscribe(downloads));
        }
    }

    /**
     * Emits FALSE at once when there is nothing to download; otherwise subscribes to every
     * download and reports through the last one only.
     */
    final class ParallelVideoDownloadOnSubscribe implements j.a_2 {
        List<j<Boolean>> videoObservables;

        @Override
        public final void call(Object o) {
            k subscriber = (k) o;
            if (this.videoObservables.isEmpty()) {
                subscriber.a(Boolean.FALSE);
                return;
            }
            // A failure in the outer stream goes to the error logger, not to the subscriber, so
            // the subscriber then gets no value.
            f_2.a(new h(this.videoObservables)).a(new VideoDownloadCompletionOnSubscribe(this, subscriber), new ErrorLogger());
        }

        public ParallelVideoDownloadOnSubscribe(List<j<Boolean>> videoObservables) {
            this.videoObservables = videoObservables;
        }
    }
}
