/*
 * An ApiExecutor that carries a notification response parser and a notification mapper as public
 * fields, neither of which is assigned here.
 */
package velrato.android.virtuagym.structure.domain.api.notification.result;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.virtuagym.structure.domain.api.notification.response.NotificationResponseMeta;
import velrato.android.virtuagym.structure.domain.model.notification.NotificationMapper;

public final class NotificationResult extends ApiExecutor {

    public NotificationResponseMeta response;

    public NotificationMapper notification;
}
