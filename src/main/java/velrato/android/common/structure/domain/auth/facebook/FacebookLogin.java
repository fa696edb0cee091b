/*
 * Provides the steps of a Facebook login as Rx functions. FacebookLoginSubscriber starts the SDK
 * login from loginConfig's activity and turns the SDK callback into a single Boolean success or an
 * error. AccessTokenProvider then runs authApi.fetchAll for the server login.
 * FacebookLoginSuccessHandler records the Facebook auth type in preferences when the server result
 * is successful. loginConfig and authApi must be assigned before these run.
 */
package velrato.android.common.structure.domain.auth.facebook;

import com.facebook.login.LoginManager;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.domain.api.login.ApiResult;
import velrato.android.common.structure.domain.api.request.DataFetcher;
import velrato.android.common.structure.domain.api.user.store.UserApiStore;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

public final class FacebookLogin {

    public FacebookLoginConfig loginConfig;

    public UserApiStore userService;

    public DataFetcher authApi;

    public final class FacebookLoginSubscriber implements Single.OnSubscribe<Boolean> {

        /**
         * The callback is registered on config.callbackManager before the login starts, so the
         * SDK's result reaches this subscriber.
         */
        @Override
        public void call(final SingleSubscriber<? super Boolean> subscriber) {
            FacebookLoginConfig config = loginConfig;
            FacebookLoginCallback callback = new FacebookLoginCallback(subscriber);
            // Written as config.new because FacebookCallbackAdapter is an inner class of
            // FacebookLoginConfig and is tied to this config instance.
            FacebookLoginConfig.FacebookCallbackAdapter callbackAdapter = config.new FacebookCallbackAdapter(callback);
            LoginManager.getInstance().registerCallback(config.callbackManager, callbackAdapter);
            LoginManager.getInstance().logInWithReadPermissions(config.activity, FacebookLoginConfig.readPermissions);
        }

        final class FacebookLoginCallback implements FacebookLoginConfig.LoginListener {

            private SingleSubscriber<? super Boolean> subscriber;

            public FacebookLoginCallback(SingleSubscriber<? super Boolean> subscriber) {
                this.subscriber = subscriber;
            }

            @Override
            public void onSuccess() {
                subscriber.onSuccess(true);
            }

            @Override
            public void onCancel() {
                // Cancellation is reported as an error with the message "cancelled", so downstream
                // can tell it apart from other failures only by that message.
                subscriber.onError(new Throwable("cancelled"));
            }

            @Override
            public void onError(Throwable error) {
                // A null error still ends the Single, with a NullPointerException, so the
                // subscriber always receives a terminal event.
                if (error != null) {
                    subscriber.onError(error);
                } else {
                    subscriber.onError(new NullPointerException());
                }
            }
        }
    }

    public final class AccessTokenProvider implements Func1<Boolean, Single<ApiResult>> {

        /**
         * The success flag is ignored; this only starts fetchAll, the server request sent with
         * Facebook auth type.
         */
        @Override
        public Single<ApiResult> call(Boolean success) {
            return authApi.fetchAll();
        }
    }

    public final class FacebookLoginSuccessHandler implements Func1<ApiResult, ApiResult> {
        @Override
        public ApiResult call(ApiResult result) {
            // Unlike basic auth, no email or password is stored; only the auth type is saved and
            // "acount_error" is cleared.
            if (result.isSuccessful()) {
                VelratoAppBase.prefs.putString("profile.authtype", AuthType.AUTH_TYPE_FACEBOOK.toString());
                VelratoAppBase.prefs.remove("acount_error");
            }
            return result;
        }
    }
}
