/*
 * Creates one OkHttpClient lazily on the first call and returns that same instance on every later
 * call.
 */
package velrato.android.virtuagym.network;

import okhttp3.OkHttpClient;

public final class OkHttpClientHolder {

    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }

        return client;
    }
}
