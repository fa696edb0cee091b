/*
 * Builds the GET path for one page of the users a given user follows. The page size is fixed at
 * 30, and the size and page number are sent as query parameters.
 */
package velrato.android.common.structure.domain.api.userprofile.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import java.util.Locale;

import velrato.android.common.structure.data.api.request.GetRequest;

final public class GetFollowingRequest extends GetRequest {
    
    private final int userId;
    private int maxResults;
    private int page;

    public GetFollowingRequest(int userId, @IntRange(from = 1) int page) {
        this.userId = userId;
        // A non-positive page is replaced by 1 at runtime, since the @IntRange annotation does not
        // enforce anything when the code runs.
        this.page = page > 0 ? page : 1;
        this.maxResults = 30;
    }

    @Override
    public final String getPath() {
        String format = String.format(Locale.ENGLISH, "user/%s/following", new Object[]{Integer.valueOf(this.userId)});
        // For userId 5 and page 1 this gives user/5/following?max_results=30&page=1.
        String uri = Uri.parse(format).buildUpon().appendQueryParameter("max_results", String.valueOf(this.maxResults)).appendQueryParameter("page", String.valueOf(this.page)).build().toString();
        return uri;
    }
}
