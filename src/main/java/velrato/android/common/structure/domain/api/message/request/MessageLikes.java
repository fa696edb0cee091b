/*
 * Builds a GET request for one page of the users who liked a message, with the caller choosing
 * both the page number and the page size.
 */
package velrato.android.common.structure.domain.api.message.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

/**
 * API request for fetchers to get a list of users that liked this message.
 */
public final class MessageLikes extends GetRequest {
    private int mMessageId;
    private int mMaxResults;
    private int mPageNumber;

    public MessageLikes(int messageId, @IntRange(from = 1) int pageNumber, @IntRange(from = 1) int maxResults) {
        mMessageId = messageId;
        // A page number of zero or less falls back to the first page.
        mPageNumber = pageNumber > 0 ? pageNumber : 1;
        // A page size of zero or less falls back to 1 rather than to a larger default.
        mMaxResults = maxResults > 0 ? maxResults : 1;
    }

    @Override
    public final String getPath() {
        // Message 9, page 3, size 20 gives "message/9/likes?max_results=20&page=3".
        return Uri.parse(String.format(Locale.ENGLISH, "message/%s/likes", mMessageId)).buildUpon()
                .appendQueryParameter("max_results", String.valueOf(mMaxResults))
                .appendQueryParameter("page", String.valueOf(mPageNumber))
                .build()
                .toString();
    }
}
