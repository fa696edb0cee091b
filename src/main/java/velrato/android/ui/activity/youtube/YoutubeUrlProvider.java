/*
 * Turns a video id into a playable stream Uri, wrapped in an RxJava Single. loadVideoUri creates a
 * new extractor on each call, and extraction starts only when the Single is subscribed. The
 * completion callback walks a fixed itag preference list and emits the first entry with a
 * non-empty URL, or emits an error when none qualifies.
 */
package velrato.android.ui.activity.youtube;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import java.util.Arrays;
import java.util.List;

import velrato.android.common.structure.data.logging.Logger;
import rx.Single;
import rx.SingleSubscriber;

public final class YoutubeUrlProvider {
    /**
     * Tried in this order, and the first itag that is present with a non-empty URL wins. A later
     * entry is used only when every earlier one is missing or has an empty URL.
     */
    private static final List<Integer> YOUTUBE_ITAG_PREFERENCE = 
            Arrays.asList(22, 18, 137);

    /**
     * Must be set before loadVideoUri is called, because it is passed to each new extractor.
     */
    public Context context;

    public final Single<Uri> loadVideoUri(String videoId) {
        return Single.create(new YoutubeUrlExtractor(context, videoId));
    }

    static final class YoutubeUrlExtractor extends YouTubeExtractor implements Single.OnSubscribe {

        private String videoId;
        /**
         * Assigned in call just before execute starts extraction. onExtractionComplete reports its
         * result to it.
         */
        private SingleSubscriber<? super Uri> subscriber;

        public YoutubeUrlExtractor(Context context, String videoId) {
            super(context);
            this.videoId = videoId;
        }

        @Override
        public final void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
            if (sparseArray != null) {
                for (Integer itag : YOUTUBE_ITAG_PREFERENCE) {
                    YtFile item = sparseArray.get(itag);
                    if (item != null) {
                        if (item.getUrl() != null && !item.getUrl().isEmpty()) {
                            Uri uri = Uri.parse(item.getUrl());
                            subscriber.onSuccess(uri);
                            return;
                        }
                    }
                }
            }
            // Reached when the result array is null or no preferred itag has a usable URL. For
            // example, if only itag 18 is present and its URL is empty, the loop finds nothing and
            // the subscriber gets an error.
            String message = "Youtube video isn't retrievable for : " + videoId;
            Logger.logError(message);
            subscriber.onError(new Throwable(message));
        }
        
        @Override
        public final void call(Object o) {
            subscriber = (SingleSubscriber) o;
            setParseDashManifest(false);
            setIncludeWebM(false);
            this.execute(videoId);
        }
    }
}
