/*
 * Builds a GET request that searches users by a text query and returns one page of 30 results.
 */
package velrato.android.common.structure.domain.api.search.request;

import android.net.Uri;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import velrato.android.common.structure.data.api.request.GetRequest;

/**
 * API request for fetchers to search users
 */
public final class SearchUsers extends GetRequest {

    private String mSearchQuery;
    private int mMaxResults;
    private int mPageNumber;

    public SearchUsers(@NonNull String searchQuery, @IntRange(from = 1) int pageNumber) {
        // A null query becomes an empty string, so the request still carries the parameter, as
        // "query=".
        mSearchQuery = searchQuery != null ? searchQuery : "";
        // A page number of zero or less falls back to page 1.
        mPageNumber = pageNumber > 0 ? pageNumber : 1;
        mMaxResults = 30;
    }

    @Override
    public final String getPath() {
        // appendQueryParameter percent-encodes the query, so "ann lee" on page 1 gives
        // "user/search?query=ann%20lee&max_results=30&page=1".
        return Uri.parse("user/search").buildUpon()
                .appendQueryParameter("query", mSearchQuery)
                .appendQueryParameter("max_results", String.valueOf(mMaxResults))
                .appendQueryParameter("page", String.valueOf(mPageNumber))
                .build()
                .toString();
    }
}
