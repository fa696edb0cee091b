/*
 * Sends a UserLoginBody as a PUT to the "user" path, and can ask the server not to send a welcome
 * email. Authentication follows getAuthType. By default it uses the base setup. It can instead use
 * basic auth from the stored email and password, or a Facebook token added to the URL.
 */
package velrato.android.common.structure.domain.api.user.request;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.auth.AuthType;
import android.net.Uri;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.user.body.UserLoginBody;

import org.json.JSONObject;

public class UserCreateRequest extends PutJsonRequest {

    private final UserLoginBody requestBody;
    private final boolean sendWelcomeEmail;

    public UserCreateRequest(UserLoginBody requestBody, boolean sendWelcomeEmail) {
        this.requestBody = requestBody;
        this.sendWelcomeEmail = sendWelcomeEmail;
    }

    /**
     * The way this request authenticates; null (the default) means the stored login, as every
     * other request. Login requests override this and the credentials below.
     */
    public AuthType getAuthType() {
        return null;
    }

    public String getUsername() {
        return VelratoAppBase.getEmail();
    }

    public String getPassword() {
        return VelratoAppBase.getPassword();
    }

    @Override
    protected void configure() {
        // A type other than null or basic auth, such as AUTH_TYPE_FACEBOOK, matches neither
        // branch, so the base configure is not run.
        AuthType authType = getAuthType();
        if (authType == null) {
            super.configure();
        } else if (authType == AuthType.AUTH_TYPE_BASIC_AUTH) {
            LoginCredentials.applyBasicAuth(this, getUsername(), getPassword());
        }
    }

    @Override
    protected String buildUrl() {
        String url = super.buildUrl();
        // The token is added after the base builds the URL. Other auth types keep the base URL
        // unchanged.
        if (getAuthType() == AuthType.AUTH_TYPE_FACEBOOK) {
            url = LoginCredentials.addFacebookToken(url);
        }
        return url;
    }

    @Override
    public final String getPath() {
        Uri.Builder uri = Uri.parse("user").buildUpon();
        // Only a false flag adds a parameter: false gives "user?send_welcome_email=0", and true
        // gives plain "user".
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
