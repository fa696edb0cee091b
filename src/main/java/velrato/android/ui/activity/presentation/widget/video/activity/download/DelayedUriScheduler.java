package velrato.android.ui.activity.presentation.widget.video.activity.download;

import android.net.Uri;

import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This class delays calls to URI retrievers, running them on a background thread and delivering on the main thread.
 */
public class DelayedUriScheduler {

    /**
     * This method schedules the call of the URI retriever job, adding a delay and running it in a background thread.
     *
     * @param singleUri, the operation being run to retrieve the URI
     * @return a delayed {@link Uri} retrieving single
     */
    protected static Single<Uri> scheduleDelayed(final Single<Uri> singleUri) {
        // Delay in milliseconds added before every retrieval, applied to both offline and YouTube
        // sources.
        int galaxyS3LoadDelay = 75;
        // Subscribes on the io scheduler and observes on the main thread, so callers can update
        // views directly in their callbacks.
        return singleUri.delay(galaxyS3LoadDelay, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
