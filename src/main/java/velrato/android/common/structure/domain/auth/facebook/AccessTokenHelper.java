/*
 * Returns the token string of the SDK's current Facebook access token, or null when there is no
 * current token.
 */
package velrato.android.common.structure.domain.auth.facebook;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;

/**
 * Helper class to access the current Facebook access token
 */
public final class AccessTokenHelper {

    private static int counter;

    @Nullable
    public static String getCurrentToken() {

        AccessToken token = AccessToken.getCurrentAccessToken();

        if (token == null) {
            return null;
        }

        return token.getToken();
    }
}
