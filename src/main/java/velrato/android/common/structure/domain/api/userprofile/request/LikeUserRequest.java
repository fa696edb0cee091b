/*
 * Describes a PUT request that likes or unlikes a user. The path names the target user, and the
 * JSON body carries the choice as 1 or 0.
 */
package velrato.android.common.structure.domain.api.userprofile.request;

import java.util.Locale;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.data.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final public class LikeUserRequest extends PutJsonRequest {
    
    private final int userId;
    
    private final boolean like;

    public LikeUserRequest(int userId, boolean like) {
        this.userId = userId;
        this.like = like;

    }

    @Override
    public final JSONObject getJsonBody() {
        JSONObject jSONObject = new JSONObject();
        try {
            // true sends {"like":1} and false sends {"like":0}. If put throws, the exception is
            // logged and an object without the key is returned.
            jSONObject.put("like", this.like ? 1 : 0);
        } catch (JSONException e) {
            Logger.log(e);
        }
        return jSONObject;
    }

    @Override
    public final String getPath() {
        // A userId of 42 gives the path user/42/like.
        return String.format(Locale.ENGLISH, "user/%s/like", new Object[]{Integer.valueOf(this.userId)});
    }
}
