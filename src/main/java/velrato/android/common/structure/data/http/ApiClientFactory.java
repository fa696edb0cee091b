package velrato.android.common.structure.data.http;

/**
 * Factory that constructs an api client; {@link #get()} also initializes it
 */
public final class ApiClientFactory implements dagger.internal.Factory<HttpClient> {

    private static final ApiClientFactory instance = new ApiClientFactory();

    /**
     * Returns an uninitialized client, so initialize must be called before fetch. get() does both
     * steps.
     */
    public static HttpClient createClient() {
        return new HttpClient();
    }

    @Override
    public final HttpClient get() {
        // initialize must run before the client is returned, so fetch has its request factory.
        HttpClient client = new HttpClient();
        client.initialize();
        return client;
    }

}
