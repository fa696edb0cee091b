/*
 * Turns an OkHttp call into a single of ServerTimeApiResponse. createCallback gives the base
 * request a callback that wraps each HTTP reply, or each transport failure, in a response object.
 * A successful reply goes to onSuccess. An unsuccessful reply or a failure is first passed to the
 * error handler and then reaches the subscriber as an ApiException.
 */
package velrato.android.common.structure.data.api;

import java.io.IOException;

import velrato.android.common.structure.data.api.error.ApiErrorHandler;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.http.BaseRequest;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.library.core.R;
import okhttp3.Call;
import okhttp3.Response;

import rx.SingleSubscriber;

public final class ApiRequest extends BaseRequest<ServerTimeApiResponse> {
    public ApiErrorHandler errorHandler;
    /**
     * Read only in onFailure, to get the timeout message, so it has to be set before a call can
     * fail.
     */
    public ResourceProvider stringProvider;

    @Override
    public final ResponseCallback createCallback(SingleSubscriber<? super ServerTimeApiResponse> subscriber) {
        return new ApiSubscriber(subscriber);
    }

    protected final class ApiSubscriber extends ResponseCallback {
        private SingleSubscriber<? super ServerTimeApiResponse> subscriber;

        public ApiSubscriber(SingleSubscriber<? super ServerTimeApiResponse> subscriber) {
            super(subscriber);
            this.subscriber = subscriber;
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The whole body is read into a string before it is closed on the next line. This lets
            // the response object keep the JSON after the connection is released.
            ServerTimeApiResponse formattedResponse = new ServerTimeApiResponse(response.code(), response.message(), response.body().string(), response.request().method(), response.request().url().toString());
            response.body().close();
            if (formattedResponse.isSuccessful()) {
                subscriber.onSuccess(formattedResponse);
            } else {
                // Errors are logged and handled before the subscriber sees them.
                errorHandler.handleError(formattedResponse);
                subscriber.onError(new ApiException(formattedResponse));
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            super.onFailure(call, e);

            // A transport failure is given the status 599, the localized timeout text as its
            // message and an empty body. The error handler and the subscriber can then treat it
            // like any other failed response.
            ServerTimeApiResponse formattedResponse = new ServerTimeApiResponse(599, stringProvider.getString(R.string.error_server_timeout), "", call.request().method(), call.request().url().toString());

            errorHandler.handleError(formattedResponse);
            subscriber.onError(new ApiException(formattedResponse));
        }
    }
}
