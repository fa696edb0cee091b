/*
 * Wraps the two basic-auth calls of DataFetcher into Singles that run on the io scheduler and
 * deliver on the Android main thread. After a successful login, CredentialsStorer saves the auth
 * type, email and password into preferences. The plain path also sends the device language through
 * LanguageUpdater, while the IP path does not. authApi and userService are public fields that must
 * be set before use.
 */
package velrato.android.common.structure.domain.auth.basic;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.domain.api.login.ApiResult;
import velrato.android.common.structure.domain.api.request.DataFetcher;
import velrato.android.common.structure.domain.api.user.store.UserApiStore;
import velrato.android.common.structure.domain.auth.LanguageUpdater;

import rx.functions.Func1;
import rx.Single;
import rx.schedulers.Schedulers;

public final class BasicAuthLogin {

    public DataFetcher authApi;

    public UserApiStore userService;

    public final Single<ApiResult> loginWithBasicAuth(String email, String password) {
        // The credentials are stored before the language update, and both steps act only on
        // success; switching to the main thread comes last.
        return authApi.fetch(email, password)
                .map(new CredentialsStorer(email, password))
                .map(new LanguageUpdater(userService))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * There is no LanguageUpdater step here; results from fetchWithProgress carry a null user.
     */
    public final Single<ApiResult> loginWithBasicAuthAndIp(String email, String password, Boolean verifiedwithIP) {
        return authApi.fetchWithProgress(email, password, verifiedwithIP)
                .map(new CredentialsStorer(email, password))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * A pass-through map step that returns the same result. It writes preferences only on success,
     * so a failed attempt leaves previously stored credentials in place.
     */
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
                VelratoAppBase.prefs.putString("profile.authtype", AuthType.AUTH_TYPE_BASIC_AUTH.toString());
                VelratoAppBase.prefs.setEmail(username);
                VelratoAppBase.prefs.setEncryptedPassword(password);

                // Clears the "acount_error" key after success, as the Facebook path also does.
                VelratoAppBase.prefs.remove("acount_error");
            }
            return result;
        }
    }
}
