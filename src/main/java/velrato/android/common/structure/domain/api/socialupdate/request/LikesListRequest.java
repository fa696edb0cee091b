package velrato.android.common.structure.domain.api.socialupdate.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

public final class LikesListRequest extends GetRequest {

    private int updateId;
    private int page;
    private int maxResults;

    /**
     * Queries the likes of a certain post, one page at a time.
     * @param updateId The identifier of the post you want to query the likes for.
     * @param maxResults The max amount of results to be fetched.
     */
    public LikesListRequest(int updateId, @IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        this.updateId = updateId;
        // The IntRange annotations are only lint hints, so values below 1 are clamped to 1 here at
        // runtime. A page of 0 or -3 becomes page 1.
        this.page = (page > 0) ? page : 1;
        // A max_results of 0 or less is raised to 1, so the server is never asked for an empty
        // page.
        this.maxResults = (maxResults > 0) ? maxResults : 1;
    }

    @Override
    public final String getPath() {
        return Uri.parse(String.format(Locale.ENGLISH, "update/%s/likes", updateId)).buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build().toString();
    }
}
