package velrato.android.virtuagym.structure.domain.api.login.auth;

import velrato.android.common.structure.data.StringWrapper;
import velrato.android.common.structure.domain.api.login.ApiResult;
import velrato.android.common.structure.domain.api.login.UserAuthApi;
import velrato.android.common.structure.domain.api.request.DataFetcher;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.api.login.request.BasicAuthRequest;

import rx.Single;

/**
 * Logs in with basic auth in the app's club scope when the login is restricted to the club,
 * otherwise uses the default login.
 */
public final class ClubRestrictedLoginRequest extends UserAuthApi implements DataFetcher {
    public StringWrapper context;
    public ResourceProvider featureFlags;

    @Override
    public final Single<ApiResult> fetch(String email, String password) {
        // The resource flag decides the route: when set, credentials go as basic auth in the app's
        // club scope; otherwise the inherited login path is used unchanged.
        if (this.featureFlags.getBoolean(R.bool.is_login_restricted_to_club)) {
            BasicAuthRequest basicAuthRequest = new BasicAuthRequest(this.context, email, password);
            return executeRequest(basicAuthRequest);
        }
        return super.fetch(email, password);
    }
}
