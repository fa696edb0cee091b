package velrato.android.common.structure.domain.sync.task.activitydefinition.video;

import velrato.android.common.structure.data.callback.ErrorLogger;
import velrato.android.common.structure.data.callback.NoOpSubscriber;

import rx.b.b_2;
import rx.j;
import rx.k;

/**
 * Gets each download observable in turn and subscribes to it, counting them so it can tell which
 * one is last.
 */
final class VideoDownloadCompletionOnSubscribe implements b_2 {
    final ActivityDefinitionVideosSync.ParallelVideoDownloadOnSubscribe parent;
    final k subscriber;
    private int index;
    private int lastIndex;

    VideoDownloadCompletionOnSubscribe(ActivityDefinitionVideosSync.ParallelVideoDownloadOnSubscribe parent, k subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
        this.index = 0;
        // With three downloads lastIndex is 2, so the third call forwards its result while the
        // first two are consumed silently.
        this.lastIndex = parent.videoObservables.size() - 1;
    }

    @Override
    public final void call(Object o) {
        j observable = (j) o;
        // Only the last download passes its result on to the subscriber
        if (this.index == this.lastIndex) {
            observable.a(new VideoDownloadCompletionSubscriberAction(this), new ErrorLogger());
        } else {
            observable.a(new NoOpSubscriber());
        }
        this.index++;
    }
}
