/*
 * Builds the GET path for one page of a group's members, with the page size fixed at 30 and both
 * values appended as query parameters.
 */
package velrato.android.common.structure.domain.api.groupmembers;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

public final class GroupMembersRequest extends GetRequest {

    private final int groupId;
    private int page;
    private int maxResults;

    public GroupMembersRequest(int groupId, @IntRange(from = 1) int page) {
        this.groupId = groupId;
        // Zero or negative pages fall back to 1, so page 0 requests page 1.
        this.page = page > 0 ? page : 1;
        this.maxResults = 30;
    }

    @Override
    public final String getPath() {
        // For group 7 and page 2 this gives group/7/members?max_results=30&page=2.
        return Uri.parse(String.format(Locale.ENGLISH, "group/%s/members", groupId))
                .buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build()
                .toString();
    }
}
