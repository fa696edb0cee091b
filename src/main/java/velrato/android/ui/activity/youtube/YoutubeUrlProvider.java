package velrato.android.ui.activity.youtube;

import a.a.a.c_2;
import a.a.a.d_2;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import java.util.Arrays;
import java.util.List;

import velrato.android.common.structure.data.logging.Logger;
import rx.j;
import rx.k;

/**
 * Resolves a video id to a playable stream Uri through an extractor wrapped in an rx single-value
 * source.
 */
public final class YoutubeUrlProvider {
    /**
     * Stream tags in order of preference; the first present tag with a non-empty address wins, so
     * reordering changes which stream is played.
     */
    private static final List<Integer> YOUTUBE_ITAG_PREFERENCE = 
            Arrays.asList(22, 137, 18);

    public Context context;

    /**
     * Each call builds a new extractor, so every subscription starts its own lookup for the given
     * id.
     */
    public final j<Uri> loadVideoUri(String videoId) {
        return j.a(new YoutubeUrlExtractor(context, videoId));
    }

    static final class YoutubeUrlExtractor extends c_2 implements j.a_2 {

        private String videoId;
        private k<? super Uri> subscriber;

        public YoutubeUrlExtractor(Context context, String videoId) {
            super(context);
            this.videoId = videoId;
        }

        /**
         * Receives the extracted streams keyed by tag and emits exactly one result to the stored
         * subscriber: a Uri or an error.
         */
        @Override
        public final void a(SparseArray<d_2> sparseArray) {
            // A null map and a map with none of the preferred tags both fall through to the same
            // error path.
            if (sparseArray != null) {
                for (Integer itag : YOUTUBE_ITAG_PREFERENCE) {
                    d_2 item = sparseArray.get(itag);
                    if (item != null) {
                        // An entry whose address is null or empty is skipped, and the next tag in
                        // the preference list is tried.
                        if (item.a != null && !item.a.isEmpty()) {
                            Uri uri = Uri.parse(item.a);
                            // Returning here keeps the error below from also being sent after a
                            // success.
                            subscriber.a(uri);
                            return;
                        }
                    }
                }
            }
            // The error carries the video id so the log line and the subscriber both show which
            // video failed.
            String message = "Youtube video isn't retrievable for : " + videoId;
            Logger.logError(message);
            subscriber.a(new Throwable(message));
        }
        
        /**
         * Subscription hook: the subscriber must be stored before execute runs, because the result
         * callback writes to it.
         */
        @Override
        public final void call(Object o) {
            subscriber = (k) o;
            // Both flags are reset before each run; the parent class defines what they mean.
            c = false;
            b = false;
            this.execute(videoId);
        }
    }
}
