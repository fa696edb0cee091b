/*
 * Builds the shared OkHttpClient lazily. The first provideClient call creates it with 10-second
 * read and write timeouts and stores it in the field, and every later call returns that stored
 * instance.
 */
package velrato.android.common.structure.component.module;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkHttpModule {
    private OkHttpClient client;

    final OkHttpClient provideClient() {
        OkHttpClient cached = this.client;
        if (cached == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Set timeout for all api calls
            builder.readTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(10, TimeUnit.SECONDS);
            this.client = builder.build();
        }
        return this.client;
    }
}
