/*
 * Response model for a notification list. It maps the JSON result array to a list and exposes that
 * list through getResults for the generic base response.
 */
package velrato.android.virtuagym.structure.domain.api.notification.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.notification.jsonmodel.NotificationJsonModel;

import java.util.List;

@JsonObject
public class NotificationApiResponse extends BaseApiResponse<NotificationJsonModel> {

    @JsonField(name = "result")
    public List<NotificationJsonModel> notifications;

    @Override
    public final List<NotificationJsonModel> getResults() {
        // This can be null when result was missing, null or not an array in the parsed JSON.
        return notifications;
    }
}
