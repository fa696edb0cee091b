package velrato.android.common.structure.domain.api.user.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.user.body.UserLoginBody;

import org.json.JSONObject;

/**
 * PUT to "user" that creates an account from login credentials, optionally suppressing the welcome
 * email.
 */
public class UserCreateRequest extends PutJsonRequest {

    private final UserLoginBody requestBody;
    private final boolean sendWelcomeEmail;

    public UserCreateRequest(UserLoginBody requestBody, boolean sendWelcomeEmail) {
        this.requestBody = requestBody;
        this.sendWelcomeEmail = sendWelcomeEmail;
    }

    @Override
    public final String getPath() {
        Uri.Builder uri = Uri.parse("user").buildUpon();
        // The parameter is added only to opt out; when sending is wanted the path is plain "user".
        if (!this.sendWelcomeEmail) {
            uri.appendQueryParameter("send_welcome_email", "0");
        }
        String path = uri.build().toString();
        return path;
    }

    @Override
    public final JSONObject getJsonBody() {
        return this.requestBody;
    }

}
