/*
 * Builds a GET request for one page of a group's messages, with a fixed page size of 10 and the
 * page number as query parameters.
 */
package velrato.android.common.structure.domain.api.message.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

/**
 * API request for fetchers to get the group's messages
 */
public final class GroupMessages extends GetRequest {

    private int mGroupId;
    private int mMaxResults;
    private int mPageNumber;

    public GroupMessages(int groupId, @IntRange(from = 1) int pageNumber) {
        mGroupId = groupId;
        // A page number of zero or less is raised to 1, so -3 requests the first page.
        mPageNumber = pageNumber > 0 ? pageNumber : 1;
        mMaxResults = 10;
    }

    @Override
    public final String getPath() {
        // Group 5, page 2 gives "group/5/messages?max_results=10&page=2"; Locale.ENGLISH keeps the
        // id in ASCII digits.
        return Uri.parse(String.format(Locale.ENGLISH, "group/%s/messages", mGroupId)).buildUpon()
                .appendQueryParameter("max_results", String.valueOf(mMaxResults))
                .appendQueryParameter("page", String.valueOf(mPageNumber))
                .build()
                .toString();
    }
}
