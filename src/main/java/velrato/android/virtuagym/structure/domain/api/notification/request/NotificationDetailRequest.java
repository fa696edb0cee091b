/*
 * PUTs a NotificationUpdateBody on version 1 of the API to a path under notifications named after
 * the body's guid.
 */
package velrato.android.virtuagym.structure.domain.api.notification.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest.ApiVersion;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.virtuagym.structure.domain.api.notification.body.NotificationUpdateBody;

import org.json.JSONObject;

public final class NotificationDetailRequest extends PutJsonRequest {

    private NotificationUpdateBody body;

    public NotificationDetailRequest(NotificationUpdateBody body) {
        this.body = body;
    }

    @Override
    public final String getPath() {
        // The guid is read each time getPath runs, so changing body.guid after construction
        // changes the path. For example, guid ab12 gives notifications/ab12.
        Uri uri = Uri.parse("notifications")
                .buildUpon()
                .appendPath(body.guid)
                .build();

        return uri.toString();
    }

    @Override
    public final ApiVersion getApiVersion() {
        return ApiVersion.V1;
    }

    @Override
    public final JSONObject getJsonBody() {
        return body;
    }
}
