package velrato.android.common.structure.domain.sync.task.activitydefinition.video;

import rx.b.b_2;

/**
 * Passes the last download's Boolean result straight on to the waiting subscriber.
 */
final class VideoDownloadCompletionSubscriberAction implements b_2 {
    final VideoDownloadCompletionOnSubscribe parent;

    VideoDownloadCompletionSubscriberAction(VideoDownloadCompletionOnSubscribe parent) {
        this.parent = parent;
    }

    @Override
    public final void call(Object o) {
        Boolean result = (Boolean) o;
        this.parent.subscriber.a(result);
    }
}
