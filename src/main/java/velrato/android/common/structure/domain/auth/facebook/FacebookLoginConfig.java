package velrato.android.common.structure.domain.auth.facebook;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Arrays;
import java.util.List;

public final class FacebookLoginConfig {

    public static final List<String> readPermissions = Arrays.asList(new String[]{"email", "user_birthday"});

    public Activity activity;

    public CallbackManager callbackManager;

    public interface LoginListener {

        void onSuccess2();

        void onCancel2();

        void onError2(Throwable throwable);
    }

    final class FacebookCallbackAdapter implements FacebookCallback {

        private LoginListener listener;

        public FacebookCallbackAdapter(LoginListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(Object result) {
            listener.onSuccess2();
        }

        @Override
        public void onCancel() {
            listener.onCancel2();
        }

        @Override
        public void onError(FacebookException error) {
            if (error != null && error.getCause() != null) {
                listener.onError2(error.getCause());
            } else {
                listener.onError2(new Throwable("Facebook Error"));
            }
        }
    }
}
