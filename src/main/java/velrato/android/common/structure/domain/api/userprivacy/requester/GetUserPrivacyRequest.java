/*
 * Turns a raw server response into the user's privacy settings. On a successful response it parses
 * the body's "result" value as a UserPrivacyApiResponse and returns that response's settings
 * object. A failed response, or any exception while parsing, yields null instead of throwing.
 */
package velrato.android.common.structure.domain.api.userprivacy.requester;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel;
import velrato.android.common.structure.domain.api.userprivacy.response.UserPrivacyApiResponse;

import org.json.JSONObject;

final public class GetUserPrivacyRequest extends ApiExecutor {
    static UserPrivacyJsonModel execute(ServerTimeApiResponse serverTimeApiResponse) {
        UserPrivacyJsonModel userPrivacyJsonModel = null;
        // An unsuccessful response skips parsing entirely and returns null.
        if (serverTimeApiResponse.isSuccess()) {
            try {
                // the privacy settings are wrapped in the "result" object of the body
                UserPrivacyApiResponse response = LoganSquare.parse(new JSONObject(serverTimeApiResponse.getBody()).getString("result"),
                        UserPrivacyApiResponse.class);
                userPrivacyJsonModel = response.userPrivacySettings;
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        return userPrivacyJsonModel;
    }
}
