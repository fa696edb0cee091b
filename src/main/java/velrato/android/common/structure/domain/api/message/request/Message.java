/*
 * Builds a GET request for one message by id, keeping GetRequest's default API version because
 * getApiVersion is not overridden.
 */
package velrato.android.common.structure.domain.api.message.request;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

/**
 * API request for fetchers to get a single message
 */
public final class Message extends GetRequest {
    private int mMessageId;

    public Message(int messageId) {
        mMessageId = messageId;
    }

    @Override
    public final String getPath() {
        return String.format(Locale.ENGLISH, "message/%s", mMessageId);
    }
}
