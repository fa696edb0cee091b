package velrato.android.common.structure.domain.api.following.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

/**
 * API request for fetchers to get a list of users that the passed-in user is following.
 */
public final class FollowingPage extends GetRequest {

    /**
     * The user that we are retrieving a list of users that are being followed.
     */
    private int mFollowingUserId;
    /**
     * Page size is fixed at 30 per request; callers cannot change it.
     */
    private int mMaxResults;
    private int mPageNumber;

    public FollowingPage(int userId, @IntRange(from = 1) int pageNumber) {
        mFollowingUserId = userId;
        // Values below 1, including zero and negatives, are clamped to the first page rather than
        // rejected.
        mPageNumber = pageNumber > 0 ? pageNumber : 1;
        mMaxResults = 30;
    }

    @Override
    public final String getPath() {
        // For user 42 on page 2 this yields "user/42/following?max_results=30&page=2".
        return Uri.parse(String.format(Locale.ENGLISH, "user/%s/following", mFollowingUserId)).buildUpon()
                .appendQueryParameter("max_results", String.valueOf(mMaxResults))
                .appendQueryParameter("page", String.valueOf(mPageNumber))
                .build()
                .toString();
    }
}
