package velrato.android.common.structure.data.http;

import java.io.IOException;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.logging.Logger;

import okhttp3.v;
import okhttp3.x;
import okhttp3.y;

import rx.j;
import rx.k;
import rx.schedulers.Schedulers;

/**
 * Responsible for building a request and executing it with OKHttp.
 */
public abstract class BaseRequest<ReturnType> {

    /**
     * Resolved when each request object is created, from the shared component.
     */
    final v client = ComponentHolder.component.okHttpClient();

    protected abstract ResponseCallback createCallback(k<? super ReturnType> subscriber);

    public abstract class ResponseCallback implements okhttp3.f {

        private k<? super ReturnType> subscriber;

        public ResponseCallback(k<? super ReturnType> subscriber) {
            this.subscriber = subscriber;
        }

        /**
         * Logs the url of the failed request and the exception
         */
        @Override
        public void a(okhttp3.e call, IOException exception) {
            // The failing call's request url is logged first so the exception that follows can be
            // tied to it. The subscriber gets no error here.
            String url = call.a().a.toString();
            Logger.logMessage(url);
            Logger.logException(exception);
        }
    }

    protected final class RequestOnSubscribe implements j.a_2 {

        private final ApiRequest request;

        public RequestOnSubscribe(ApiRequest request) {
            this.request = request;
        }

        /**
         * Creates the call, executes it and handles the response
         */
        @Override
        public final void call(Object o) {
            k subscriber = (k) o;
            // Building the request runs the ApiRequest steps in order: method, configure, url.
            y httpRequest = request.j();
            // The call is enqueued asynchronously, so the subscriber is served from the callback
            // created per subscription, not from this thread.
            x.a(client, httpRequest, false).a(createCallback(subscriber));
        }
    }

    public final j<ReturnType> execute(ApiRequest request) {

        // Nothing is sent until subscription; each subscriber triggers a new HTTP call.
        j<ReturnType> requestObservable = j.a(new RequestOnSubscribe(request))
                .b(Schedulers.io())
                .a(Schedulers.io());

        return requestObservable;
    }

}
