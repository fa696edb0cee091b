/*
 * Builds a GET request with the same "message/{id}" path as Message but pinned to API version 1,
 * so the two classes differ only in the API version they target.
 */
package velrato.android.common.structure.domain.api.message.request;

import velrato.android.common.structure.data.api.request.ApiRequest.ApiVersion;
import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

/**
 * API request for a single message on version 1 of the API.
 */
public final class MessageDetail extends GetRequest {

    private final int messageId;

    public MessageDetail(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public final String getPath() {
        return String.format(Locale.ENGLISH, "message/%s", messageId);
    }

    @Override
    public final ApiVersion getApiVersion() {
        return ApiVersion.V1;
    }
}
