package velrato.android.common.structure.domain.sync.task.activitydefinition.video;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.data.rx.NoOpSubscriber;

import rx.functions.Action1;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Gets each download observable in turn and subscribes to it, counting them so it can tell which
 * one is last.
 */
final class VideoDownloadCompletionOnSubscribe implements Action1 {
    final ActivityDefinitionVideosSync.ParallelVideoDownloadOnSubscribe parent;
    final SingleSubscriber subscriber;
    private int index;
    private int lastIndex;

    VideoDownloadCompletionOnSubscribe(ActivityDefinitionVideosSync.ParallelVideoDownloadOnSubscribe parent, SingleSubscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
        this.index = 0;
        // With three downloads lastIndex is 2, so the third call forwards its result while the
        // first two are consumed silently.
        this.lastIndex = parent.videoObservables.size() - 1;
    }

    @Override
    public final void call(Object o) {
        Single observable = (Single) o;
        // Only the last download passes its result on to the subscriber
        if (this.index == this.lastIndex) {
            observable.subscribe(new VideoDownloadCompletionSubscriberAction(this), new SyncErrorHandler(subscriber));
        } else {
            observable.subscribe(new NoOpSubscriber());
        }
        this.index++;
    }
}
