/*
 * Holds the activity and CallbackManager for a Facebook login and adapts the SDK's
 * FacebookCallback to the three-method LoginListener, which FacebookLogin uses to complete its
 * Single. activity and callbackManager must be set before a login starts.
 */
package velrato.android.common.structure.domain.auth.facebook;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Arrays;
import java.util.List;

public final class FacebookLoginConfig {

    /**
     * The read permissions requested when the login starts.
     */
    public static final List<String> readPermissions = Arrays.asList(new String[]{"email", "user_birthday"});

    public Activity activity;

    public CallbackManager callbackManager;

    public interface LoginListener {

        void onSuccess();

        void onCancel();

        void onError(Throwable throwable);
    }

    /**
     * A non-static inner class, so each adapter belongs to one config; onSuccess drops the SDK's
     * result object.
     */
    final class FacebookCallbackAdapter implements FacebookCallback {

        private LoginListener listener;

        public FacebookCallbackAdapter(LoginListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(Object result) {
            listener.onSuccess();
        }

        @Override
        public void onCancel() {
            listener.onCancel();
        }

        @Override
        public void onError(FacebookException error) {
            // Forwards the FacebookException's cause when it has one. Otherwise, including when
            // error is null, it substitutes a generic Throwable "Facebook Error", so the
            // exception's own message is never forwarded.
            if (error != null && error.getCause() != null) {
                listener.onError(error.getCause());
            } else {
                listener.onError(new Throwable("Facebook Error"));
            }
        }
    }
}
