/*
 * Request builder preloaded with a JSON content type and a Basic authorization header, built from
 * the profile email and password read from the app's prefs as decrypted strings.
 */
package velrato.android.virtuagym.network;

import android.util.Base64;

import velrato.android.virtuagym.Virtuagym;

import okhttp3.Request;

public class ApiHeaders extends Request.Builder {

    public ApiHeaders() {
        super();

        // Get the credentials
        String email = Virtuagym.prefs.getDecryptedString("profile.email");
        String password = Virtuagym.prefs.getDecryptedString("profile.password");
        String credentials = email + ":" + password;

        // Set the headers
        header("Content-Type", "application/json");
        // The pair is joined as email:password and encoded as URL-safe Base64 without line breaks;
        // for "user:pass" this gives dXNlcjpwYXNz.
        header("Authorization", String.format("Basic %s", Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE)));
    }
}
