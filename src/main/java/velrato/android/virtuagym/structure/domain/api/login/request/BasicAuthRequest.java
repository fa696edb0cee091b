/*
 * Builds a basic-auth user request that carries the email and password given by the caller and is
 * scoped with the app's id.
 */
package velrato.android.virtuagym.structure.domain.api.login.request;

import velrato.android.common.structure.data.StringWrapper;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.virtuagym.AppConfig;
import velrato.android.virtuagym.structure.domain.api.branded.user.request.BrandedClubUserRequest;

public final class BasicAuthRequest extends BrandedClubUserRequest {
    private final String password;
    private final String username;

    public BasicAuthRequest(StringWrapper stringWrapper, String username, String password) {
        // The app id from AppConfig is passed to the parent along with the string wrapper.
        super(stringWrapper, AppConfig.appId);
        this.username = username;
        this.password = password;
    }

    @Override
    public final String getUsername() {
        return this.username;
    }

    @Override
    public final String getPassword() {
        return this.password;
    }

    @Override
    public final AuthType getAuthType() {
        // The auth type is always basic auth, whatever credentials are given.
        return AuthType.AUTH_TYPE_BASIC_AUTH;
    }
}
