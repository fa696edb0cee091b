/*
 * Subscribes to each download Single it receives and counts finished downloads. The result of the
 * download that finishes last goes to the parent's subscriber through
 * VideoDownloadCompletionSubscriberAction. Errors from any download go to a SyncErrorHandler on
 * that subscriber.
 */
package velrato.android.common.structure.domain.sync.task.activitydefinition.video;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.data.rx.NoOpSubscriber;

import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action1;
import rx.Single;
import rx.SingleSubscriber;

final class VideoDownloadCompletionOnSubscribe implements Action1 {
    final ActivityDefinitionVideosSync.ParallelVideoDownloadOnSubscribe parent;
    final SingleSubscriber subscriber;
    private int index;
    private int lastIndex;
    /**
     * All download callbacks share this count and may finish on different threads, so it is
     * atomic; it decides which callback reports.
     */
    private final AtomicInteger completed = new AtomicInteger();

    VideoDownloadCompletionOnSubscribe(ActivityDefinitionVideosSync.ParallelVideoDownloadOnSubscribe parent, SingleSubscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
        this.index = 0;
        // With three downloads lastIndex is 2, so the result is forwarded once three downloads
        // have completed.
        this.lastIndex = parent.videoObservables.size() - 1;
    }

    @Override
    public final void call(Object o) {
        Single observable = (Single) o;
        // Every download reports its errors; only the last one to complete passes its result on
        observable.subscribe(new Action1() {
            @Override
            public void call(Object result) {
                // Counts start at 1, so with four downloads only the fourth completion matches,
                // whichever download it belongs to.
                if (completed.incrementAndGet() == lastIndex + 1) {
                    new VideoDownloadCompletionSubscriberAction(VideoDownloadCompletionOnSubscribe.this).call(result);
                }
            }
        }, new SyncErrorHandler(subscriber));
        this.index++;
    }
}
