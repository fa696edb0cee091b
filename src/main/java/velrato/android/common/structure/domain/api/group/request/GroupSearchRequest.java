/*
 * Builds the GET path for a paged group search with a fixed page size of 30.
 */
package velrato.android.common.structure.domain.api.group.request;

import android.net.Uri;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import velrato.android.common.structure.data.api.request.GetRequest;

public final class GroupSearchRequest extends GetRequest {

    private int page;
    private int maxResults;
    private String query;
    private long clubId;

    public GroupSearchRequest(@NonNull String query, @IntRange(from = 1) int page, long clubId) {

        // A null query becomes an empty string and a page of 0 or below becomes 1, so the path
        // never carries null or a non-positive page.
        this.query = query == null ? "" : query;
        this.page  = page <= 0 ? 1 : page;
        maxResults = 30;
        this.clubId = clubId;
    }

    @Override
    public String getPath() {

        // appendQueryParameter percent-encodes each value. For example, query chess club, page 2
        // and clubId 5 give
        // group/search?query=chess%20club&max_results=30&page=2&club_id=5&act_as_club=5, with the
        // same id in club_id and act_as_club.
        final Uri.Builder uriBuilder = Uri.parse("group/search").buildUpon()
                                              .appendQueryParameter("query", query)
                                              .appendQueryParameter("max_results", String.valueOf(maxResults))
                                              .appendQueryParameter("page", String.valueOf(page))
                                              .appendQueryParameter("club_id", String.valueOf(clubId))
                                              .appendQueryParameter("act_as_club", String.valueOf(clubId));

        return uriBuilder.build().toString();
    }

}
