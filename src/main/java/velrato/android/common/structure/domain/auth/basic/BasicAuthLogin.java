package velrato.android.common.structure.domain.auth.basic;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.domain.api.login.ApiResult;
import velrato.android.common.structure.domain.api.request.DataFetcher;
import velrato.android.common.structure.domain.api.user.store.UserApiStore;
import velrato.android.common.structure.domain.auth.LanguageUpdater;

import rx.functions.Func1;
import rx.j;
import rx.schedulers.Schedulers;

public final class BasicAuthLogin {

    public DataFetcher authApi;

    public UserApiStore userService;

    public final j<ApiResult> loginWithBasicAuth(String email, String password) {
        return authApi.fetch(email, password)
                .b(new CredentialsStorer(email, password))
                .b(new LanguageUpdater(userService))
                .b(Schedulers.io())
                .a(rx.a.b.a_2.a());
    }

    public final j<ApiResult> loginWithBasicAuthAndIp(String email, String password, Boolean verifiedwithIP) {
        return authApi.fetchWithProgress(email, password, verifiedwithIP)
                .b(new CredentialsStorer(email, password))
                .b(Schedulers.io())
                .a(rx.a.b.a_2.a());
    }

    final class CredentialsStorer implements Func1<ApiResult, ApiResult> {

        private final String username;

        private final String password;

        public CredentialsStorer(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        public ApiResult call(ApiResult result) {
            if (result.isSuccessful()) {
                VelratoAppBase.Preferences.putString("profile.authtype", AuthType.AUTH_TYPE_BASIC_AUTH.toString());
                VelratoAppBase.Preferences.setUsername(username);
                VelratoAppBase.Preferences.setPassword(password);

                if (VelratoAppBase.AnalyticsTracker != null) {
                    VelratoAppBase.AnalyticsTracker.onLoginWithCredentials(username, password);
                }

                VelratoAppBase.Preferences.remove("acount_error");
            }
            return result;
        }
    }
}
