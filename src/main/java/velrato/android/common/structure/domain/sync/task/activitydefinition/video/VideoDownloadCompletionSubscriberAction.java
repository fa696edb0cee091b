/*
 * Passes a download's Boolean result to the subscriber held by the given
 * VideoDownloadCompletionOnSubscribe, as the success value of the whole batch.
 */
package velrato.android.common.structure.domain.sync.task.activitydefinition.video;

import rx.functions.Action1;

final class VideoDownloadCompletionSubscriberAction implements Action1 {
    final VideoDownloadCompletionOnSubscribe parent;

    VideoDownloadCompletionSubscriberAction(VideoDownloadCompletionOnSubscribe parent) {
        this.parent = parent;
    }

    @Override
    public final void call(Object o) {
        Boolean result = (Boolean) o;
        this.parent.subscriber.onSuccess(result);
    }
}
