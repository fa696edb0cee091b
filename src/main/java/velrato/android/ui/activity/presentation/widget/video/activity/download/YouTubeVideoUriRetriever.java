package velrato.android.ui.activity.presentation.widget.video.activity.download;

import android.net.Uri;

import javax.inject.Inject;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.ui.activity.youtube.YoutubeUrlProvider;

import rx.Single;

/**
 * This class is responsible for creating YouTube Uri, delayed through {@link DelayedUriScheduler}.
 */
public final class YouTubeVideoUriRetriever extends DelayedUriScheduler {

    @Inject
    public YoutubeUrlProvider youTubeUriRetriever;

    /**
     * Loads a YouTube Uri based on the YouTube ID of the activity.
     *
     * @param activityInfo The activity info holding YouTube ID
     */
    public Single<Uri> getVideoUriForActivity(final ActivityDetails activityInfo) {
        // Retrieval of the YouTube Uri is left to YoutubeUrlProvider, and only the delay and
        // threading are added here.
        Single<Uri> singleUri = youTubeUriRetriever.loadVideoUri(activityInfo.definition.getYoutubeId());

        return scheduleDelayed(singleUri);
    }

    /**
     * Loads YouTube Uri based on YouTube ID.
     *
     * @param activityYoutubeId the Youtube ID to load Uri for
     */
    public Single<Uri> getVideoUriForYouTubeId(final String activityYoutubeId) {
        // Same as getVideoUriForActivity, but for callers that only have the YouTube ID and no
        // ActivityDetails.
        Single<Uri> singleUri = youTubeUriRetriever.loadVideoUri(activityYoutubeId);

        return scheduleDelayed(singleUri);
    }
}
