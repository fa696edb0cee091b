/*
 * Tells the generic ResponseParser to parse notification responses into NotificationApiResponse,
 * whose mapper handles the result list.
 */
package velrato.android.virtuagym.structure.domain.api.notification.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.api.notification.jsonmodel.NotificationJsonModel;

public final class NotificationResponseMeta extends ResponseParser<NotificationApiResponse, NotificationJsonModel> {

    @Override
    public final Class<NotificationApiResponse> getResponseClass() {
        return NotificationApiResponse.class;
    }
}
