/*
 * Builds the GET path for one page of a user's likes. The page size is fixed at 30, and the size
 * and page number are sent as query parameters.
 */
package velrato.android.common.structure.domain.api.userprofile.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import java.util.Locale;

import velrato.android.common.structure.data.api.request.GetRequest;

final public class GetLikesRequest extends GetRequest {
    
    private final int userId;
    private int maxResults;
    private int page;

    public GetLikesRequest(int userId, @IntRange(from = 1) int page) {
        this.userId = userId;
        // Any page below 1 falls back to 1, e.g. 0 becomes 1, because @IntRange is not checked at
        // runtime.
        this.page = page > 0 ? page : 1;
        this.maxResults = 30;
    }

    @Override
    public final String getPath() {
        String format = String.format(Locale.ENGLISH, "user/%s/likes", new Object[]{Integer.valueOf(this.userId)});
        // For userId 9 and page 3 this gives user/9/likes?max_results=30&page=3.
        String uri = Uri.parse(format).buildUpon().appendQueryParameter("max_results", String.valueOf(this.maxResults)).appendQueryParameter("page", String.valueOf(this.page)).build().toString();
        return uri;
    }
}
