/*
 * Sends a UserUpdateBody as a PUT to the fixed path user/current/email, so the email change
 * carries the whole update body.
 */
package velrato.android.common.structure.domain.api.user.request;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.user.body.UserUpdateBody;

import org.json.JSONObject;

public final class UserEmailRequest extends PutJsonRequest {

    private final UserUpdateBody requestBody;

    public UserEmailRequest(UserUpdateBody mRequestBody) {
        this.requestBody = mRequestBody;
    }

    @Override
    public final String getPath() {
        return "user/current/email";
    }

    @Override
    public final JSONObject getJsonBody() {
        // Returns the constructor's body object itself.
        return requestBody;
    }

}
