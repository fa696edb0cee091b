package velrato.android.virtuagym.network;

import okhttp3.v;

public final class OkHttpClientHolder {

    private static v client;

    public static v getClient() {
        if (client == null) {
            client = new v();
        }

        return client;
    }
}
