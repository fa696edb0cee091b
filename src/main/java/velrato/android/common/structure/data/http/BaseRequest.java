package velrato.android.common.structure.data.http;

import java.io.IOException;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/**
 * Responsible for building a request and executing it with OKHttp.
 */
public abstract class BaseRequest<ReturnType> {

    /**
     * Resolved when each request object is created, from the shared component.
     */
    final OkHttpClient client = ComponentHolder.component.getOkHttpClient();

    protected abstract ResponseCallback createCallback(SingleSubscriber<? super ReturnType> subscriber);

    public abstract class ResponseCallback implements okhttp3.Callback {

        private SingleSubscriber<? super ReturnType> subscriber;

        public ResponseCallback(SingleSubscriber<? super ReturnType> subscriber) {
            this.subscriber = subscriber;
        }

        /**
         * Logs the url of the failed request and the exception
         */
        @Override
        public void onFailure(okhttp3.Call call, IOException exception) {
            // The failing call's request url is logged first so the exception that follows can be
            // tied to it. The subscriber is then given the error.
            String url = call.request().url().toString();
            Logger.logMessage(url);
            Logger.logException(exception);
            subscriber.onError(exception);
        }
    }

    protected final class RequestOnSubscribe implements Single.OnSubscribe {

        private final ApiRequest request;

        public RequestOnSubscribe(ApiRequest request) {
            this.request = request;
        }

        /**
         * Creates the call, executes it and handles the response
         */
        @Override
        public final void call(Object o) {
            SingleSubscriber subscriber = (SingleSubscriber) o;
            // Building the request runs the ApiRequest steps in order: method, configure, url.
            Request httpRequest = request.build();
            // The call is enqueued asynchronously, so the subscriber is served from the callback
            // created per subscription, not from this thread.
            client.newCall(httpRequest).enqueue(createCallback(subscriber));
        }
    }

    public final Single<ReturnType> execute(ApiRequest request) {

        // Nothing is sent until subscription; each subscriber triggers a new HTTP call.
        Single<ReturnType> requestObservable = Single.create(new RequestOnSubscribe(request))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

        return requestObservable;
    }

}
