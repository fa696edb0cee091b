/*
 * Fills in the app's parts of a request for the http ApiRequest base: getBaseUrl builds the
 * versioned API root, buildUrl appends query parameters to the parent's URL, and configure adds
 * the basic auth header. All three read global state from ComponentHolder's component and
 * VelratoAppBase, so that state must be ready before any request is built. Subclasses supply the
 * path and HTTP method, and may raise the version.
 */
package velrato.android.common.structure.data.api.request;

import android.content.Context;
import android.util.Base64;

import com.facebook.AccessToken;

import okhttp3.HttpUrl;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * A request to the app's API: the API domain that ServerUrls gives for the current server mode,
 * the API version and the subclass's path, with the app's key and the user's credentials (basic
 * auth header, or the Facebook token as parameters), as the app's ApiClient sends them.
 */
public abstract class ApiRequest extends velrato.android.common.structure.data.http.ApiRequest {

    /**
     * The number is what follows api/v in the base URL.
     */
    public enum ApiVersion {
        V0(0), V1(1);

        public final int number;

        ApiVersion(int number) {
            this.number = number;
        }
    }

    /**
     * Requests default to V0; a subclass overrides this to use V1.
     */
    public ApiVersion getApiVersion() {
        return ApiVersion.V0;
    }

    @Override
    public abstract String getPath();

    @Override
    protected String getBaseUrl() {
        String domain = ComponentHolder.component.getServerUrls().getApiDomain();
        if (!domain.contains("://")) {
            domain = "https://" + domain;
        }
        if (!domain.endsWith("/")) {
            domain += "/";
        }
        return domain + "api/v" + getApiVersion().number + "/";
    }

    @Override
    protected String buildUrl() {
        Context context = ComponentHolder.component.getContext();
        // HttpUrl.get throws IllegalArgumentException if the parent's URL cannot be parsed; the
        // API key from string resources is always the first parameter.
        HttpUrl.Builder url = HttpUrl.get(super.buildUrl()).newBuilder()
                .addQueryParameter("api_key", context.getString(R.string.vitalence_api_key));
        // Facebook parameters are added only under Facebook sign-in with a current token; without
        // a token, the request carries only the key and the user id.
        if (VelratoAppBase.isFacebookAuth()) {
            AccessToken token = AccessToken.getCurrentAccessToken();
            if (token != null) {
                // expires is the token's expiry in milliseconds since the epoch, from
                // Date.getTime.
                url.addQueryParameter("auth_type", "facebook")
                        .addQueryParameter("fb_access_token", token.getToken())
                        .addQueryParameter("expires", String.valueOf(token.getExpires().getTime()));
            }
        }
        // The user id is always appended last, whatever the sign-in type.
        return url.addQueryParameter("userid", String.valueOf(VelratoAppBase.getCurrentUserId())).build().toString();
    }

    @Override
    protected void configure() {
        // The literal is the text of AuthType.AUTH_TYPE_BASIC_AUTH; any other stored type sends no
        // Authorization header.
        if ("authtype.basicauth".equals(VelratoAppBase.prefs.getAuthType())) {
            String credentials = VelratoAppBase.getEmail() + ":" + VelratoAppBase.getPassword();
            // Email and password are joined with a colon and encoded with URL_SAFE, which puts -
            // and _ in place of + and /, and NO_WRAP, which keeps the value on one line; getBytes
            // uses the platform default charset.
            header("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE));
        }
    }
}
