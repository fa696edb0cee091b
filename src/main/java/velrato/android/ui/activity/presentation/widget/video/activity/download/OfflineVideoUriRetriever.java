package velrato.android.ui.activity.presentation.widget.video.activity.download;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import javax.inject.Inject;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

import rx.Single;
import rx.SingleSubscriber;

/**
 * This class is responsible for creating Uri for offline videos stored in the app's files directory.
 */
public final class OfflineVideoUriRetriever extends DelayedUriScheduler {

    @Inject
    public Context mContext;

    /**
     * Creates {@link Uri} for file as local video.
     *
     * @param activityInfo The {@link ActivityDetails} whose video file is looked up
     * @return a delayed single emitting the file {@link Uri}, or an error when the file does not exist
     */
    public Single<Uri> getLocalVideoUri(final ActivityDetails activityInfo) {
        Single<Uri> singleUri = Single.create(new Single.OnSubscribe<Uri>() {
            @Override
            public void call(SingleSubscriber<? super Uri> singleSubscriber) {
                // The video URL is resolved as a path relative to the app's files directory.
                final File file = new File(mContext.getFilesDir(), activityInfo.getVideoUrl());

                if (file.exists()) {
                    singleSubscriber.onSuccess(Uri.fromFile(file));
                } else {
                    // A missing file is reported as an error rather than a null Uri, so
                    // subscribers must handle onError.
                    singleSubscriber.onError(new Throwable("Video not downloaded yet."));
                }
            }
        });

        // The file check runs on the io scheduler after the delay, and the result is delivered on
        // the main thread.
        return scheduleDelayed(singleUri);
    }
}
