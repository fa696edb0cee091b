/*
 * Builds a PUT request that joins or leaves a group: the path names the group and the JSON body
 * carries the choice as a number.
 */
package velrato.android.common.structure.domain.api.group.request;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.data.logging.Logger;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class GroupJoinRequest extends PutJsonRequest {
    private final int groupId;
    private final boolean join;

    public GroupJoinRequest(int groupId, boolean join) {
        this.groupId = groupId;
        this.join = join;
    }

    @Override
    public JSONObject getJsonBody() {
        final JSONObject jsonBody = new JSONObject();

        try {
            // true is sent as 1 and false as 0; for example, groupId 7 with join true gives path
            // group/7/join and body {"join":1}. If put throws, the exception is logged and the
            // empty object is still returned.
            jsonBody.put("join", join ? 1 : 0);
        } catch (JSONException e) {
            Logger.log(e);
        }

        return jsonBody;
    }

    @Override
    public String getPath() {
        return String.format(Locale.ENGLISH, "group/%s/join", groupId);
    }
}
