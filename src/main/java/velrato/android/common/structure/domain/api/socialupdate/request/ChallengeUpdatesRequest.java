package velrato.android.common.structure.domain.api.socialupdate.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

public final class ChallengeUpdatesRequest extends GetRequest {

    private int challengeId;
    private int page;
    private int maxResults;

    /**
     * This request fetches all social updates for a certain challenge.
     * @param challengeId The challenge you want to get updates for
     */
    public ChallengeUpdatesRequest(int challengeId, int page, int maxResults) {
        this.challengeId = challengeId;
        this.page = page;
        this.maxResults = maxResults;
    }

    @Override
    public final String getPath() {
        // Query parameters are appended through Uri.Builder so they get encoded, giving for
        // example "challenge/7/updates?max_results=20&page=2". Page and size are passed on without
        // any bounds check.
        return Uri.parse(String.format(Locale.ENGLISH, "challenge/%s/updates", challengeId)).buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build().toString();
    }
}
