/*
 * Two static helpers add login data to an outgoing request: applyBasicAuth sets an Authorization
 * header from a user name and password, and addFacebookToken returns the url with the current
 * Facebook token appended as query parameters. The private constructor keeps the class from being
 * instantiated.
 */
package velrato.android.common.structure.domain.api.user.request;

import android.util.Base64;

import com.facebook.AccessToken;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Puts explicitly given login credentials on a request, for the requests that log in before any
 * credentials are stored (the stored ones are what ApiRequest uses otherwise).
 */
final class LoginCredentials {

    private LoginCredentials() {
    }

    /**
     * Sets the basic auth header for the given user name and password.
     */
    static void applyBasicAuth(Request.Builder request, String username, String password) {
        String credentials = username + ":" + password;
        // NO_WRAP keeps the encoded "user:pw" value on one line, and header replaces any earlier
        // Authorization value.
        request.header("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE));
    }

    /**
     * Adds the current Facebook access token to the url, unless the url already carries one or
     * there is no token.
     */
    static String addFacebookToken(String url) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        HttpUrl httpUrl = HttpUrl.get(url);
        // Returning early when fb_access_token is present stops a repeated call from appending the
        // three parameters twice.
        if (token == null || httpUrl.queryParameter("fb_access_token") != null) {
            return url;
        }
        return httpUrl.newBuilder()
                .addQueryParameter("auth_type", "facebook")
                .addQueryParameter("fb_access_token", token.getToken())
                .addQueryParameter("expires", String.valueOf(token.getExpires().getTime()))
                .build().toString();
    }
}
