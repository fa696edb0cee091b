/*
 * Builds the JSON body carrying a notification's guid with its viewed and clicked flags. The guid
 * is also kept in a public field so the request can build its path from it.
 */
package velrato.android.virtuagym.structure.domain.api.notification.body;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.JsonParams;

import org.json.JSONException;

public final class NotificationUpdateBody extends JsonParams {

    public String guid;

    public NotificationUpdateBody(String guid, boolean viewed, boolean clicked) {
        this.guid = guid;

        try {
            put("guid", guid);
            put("viewed", viewed);
            put("clicked", clicked);
        } catch (JSONException e) {
            Logger.logError(e);
        }
    }
}
