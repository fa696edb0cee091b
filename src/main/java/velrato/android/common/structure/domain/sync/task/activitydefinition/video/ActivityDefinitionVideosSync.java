/*
 * Picks activity definitions used in recent activity instances from the local database and
 * downloads their videos in parallel on the io scheduler. The query result goes to
 * ToVideoDownloadBatchFunc, which builds one download Single per definition with a video URL.
 * ParallelVideoDownloadOnSubscribe then subscribes to all of them and passes on the Boolean of the
 * download that finishes last. Outcomes reach the caller's subscriber through a timing wrapper and
 * a sync error handler, and both public fields must be set before the Single is subscribed.
 */
package velrato.android.common.structure.domain.sync.task.activitydefinition.video;

import android.text.TextUtils;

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

import rx.functions.Func1;
import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public final class ActivityDefinitionVideosSync implements Single.OnSubscribe {
    /**
     * Used once for each definition that has a video URL, to turn it into its download.
     */
    public VideoFileStore activityDefinitionMapper;
    public ActivityDefinitionQuery database;

    @Override
    public final void call(Object o) {
        // The subscriber arrives untyped; both wrappers below forward to this same subscriber.
        SingleSubscriber subscriber = (SingleSubscriber) o;
        TimedSubscriber timedSubscriber = new TimedSubscriber(subscriber, "act def videos downloaded time");
        SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);
        ActivityDefinitionQuery database = this.database;
        // Only activity definitions used during the last three months
        Calendar instance = Calendar.getInstance();
        // This moves the cutoff three months back from now.
        instance.add(Calendar.MONTH, -3);
        // The cutoff is in epoch milliseconds from Calendar and is compared directly with the
        // timestamp column.
        long timeInMillis = instance.getTimeInMillis();
        Object[] formatArgs = new Object[]{ActivityDefinitionTable.getTableName(), ActivityDefinitionTable.getIdColumn(), ActInstTable.getTableName(), ActInstTable.getActDefIdColumn()};
        // Produces definitionTable.idColumn = actInstTable.actDefIdColumn, which links each
        // definition to its instances.
        String joinCondition = String.format("%s.%s = %s.%s", formatArgs);
        // Grouping by the definition id gives one row per definition, and the limit keeps at most
        // 50 of them, newest instance timestamp first. The query and the downloads run on the io
        // scheduler, not on the caller's thread.
        database.queryActivityDefinitions(new QueryBuilder().selectAll().append("FROM", ActivityDefinitionTable.getTableName()).append("LEFT JOIN", ActInstTable.getTableName()).append("ON", joinCondition).append("WHERE", ActInstTable.getTimestampColumn()).isGreaterThanOrEqualTo(Long.valueOf(timeInMillis)).groupBy(ActInstTable.getTableName() + "." + ActInstTable.getActDefIdColumn()).orderBy(ActInstTable.getTableName() + "." + ActInstTable.getTimestampColumn() + " DESC").limit(50).build()).flatMap(new ToVideoDownloadBatchFunc()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(timedSubscriber, errorHandler);
    }

    /**
     * Definitions with a null or empty videoUrl are skipped, so the list of downloads may be
     * empty.
     */
    final class ToVideoDownloadBatchFunc implements Func1 {
        private ToVideoDownloadBatchFunc() {
        }

        @Override
        public final Object call(Object o) {
            List list = (List) o;
            List downloads = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                ActivityDefinition activityDefinition = (ActivityDefinition) list.get(i);
                if (!TextUtils.isEmpty(activityDefinition.videoUrl)) {
                    downloads.add(ActivityDefinitionVideosSync.this.activityDefinitionMapper.storeVideo(activityDefinition).toSingle());
                }
            }
            return Single.create(new ParallelVideoDownloadOnSubscribe(downloads));
        }
    }

    /**
     * Emits FALSE at once when there is nothing to download; otherwise subscribes to every
     * download and reports once all of them have completed.
     */
    final class ParallelVideoDownloadOnSubscribe implements Single.OnSubscribe {
        /**
         * Holds one download Single per definition with a video; its size sets how many
         * completions the result waits for.
         */
        List<Single<Boolean>> videoObservables;

        @Override
        public final void call(Object o) {
            SingleSubscriber subscriber = (SingleSubscriber) o;
            if (this.videoObservables.isEmpty()) {
                subscriber.onSuccess(Boolean.FALSE);
                return;
            }
            // A failure in the outer stream ends the sync with that error.
            Observable.from(this.videoObservables).subscribe(new VideoDownloadCompletionOnSubscribe(this, subscriber), new SyncErrorHandler(subscriber));
        }

        public ParallelVideoDownloadOnSubscribe(List<Single<Boolean>> videoObservables) {
            this.videoObservables = videoObservables;
        }
    }
}
