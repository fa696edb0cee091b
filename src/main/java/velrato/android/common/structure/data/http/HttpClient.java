/*
 * Fetches a URL as a string. fetch parses the URL into a GET ApiRequest, and the inner
 * StringRequest runs it with OkHttp on the io scheduler, delivering the response body through
 * StringResponseCallback. initialize must run before fetch, because requestFactory stays null
 * until then; ApiClientFactory.get does both steps. A URL that cannot be parsed yields a Single of
 * the empty string, not an error.
 */
package velrato.android.common.structure.data.http;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.Response;
import okhttp3.RequestBody;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Simple API client that can make requests using OKHTTP. This client uses Schedulers to perform the requests on the IO Scheduler background thread.
 */
public class HttpClient {

    private StringRequest requestFactory;

    public final void initialize() {
        requestFactory = new StringRequest();
    }

    public Single<String> fetch(String url) {
        ApiRequest request = buildRequest(url);
        if (request != null) {
            return requestFactory.execute(request);
        }
        // Reached only when buildRequest returned null because the URL could not be parsed.
        return Single.just("");
    }

    private ApiRequest buildRequest(String url) {
        URI uri;
        try {
            uri = new URI(url);
            return new ApiRequest() {
                @Override
                protected final String getBaseUrl() {
                    return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
                }

                @Override
                protected final String getPath() {
                    // The raw query keeps its percent-encoding; for the example above this gives
                    // /a?b=1, which buildUrl appends to the base url.
                    return uri.getPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
                }

                @Override
                protected final void applyGetMethod() {
                    method("GET", (RequestBody) null);
                }

                @Override
                protected final void configure() {

                }
            };
        } catch (URISyntaxException e) {
            return null;
        }

    }

    final class StringRequest extends BaseRequest<String> {

        @Override
        protected final ResponseCallback createCallback(SingleSubscriber<? super String> subscriber) {
            return new StringResponseCallback(subscriber);
        }

        final class StringResponseCallback extends ResponseCallback {

            private SingleSubscriber subscriber;

            public StringResponseCallback(SingleSubscriber<? super String> subscriber) {
                super(subscriber);
                this.subscriber = subscriber;
            }

            /**
             * Delivers the response body as a string
             */
            @Override
            public final void onResponse(okhttp3.Call call, Response response) throws IOException {
                // Reads the whole body into a string; an IOException while reading leaves
                // onResponse instead of reaching the subscriber here.
                subscriber.onSuccess(response.body().string());
            }
        }

    }

}
