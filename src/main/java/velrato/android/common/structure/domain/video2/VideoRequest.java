/*
 * Executes a request and turns the OkHttp callbacks into a Single of VideoResponse. A successful
 * HTTP response goes to onSuccess with its body still unread. Any other status runs handleError on
 * the result and then fails the subscriber with an ApiException. A transport failure also fails
 * with an ApiException, built from a ServerTimeApiResponse with status 599 and the localized
 * timeout text, so resourceProvider must be set.
 */
package velrato.android.common.structure.domain.video2;

import java.io.IOException;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.http.ApiResult;
import velrato.android.common.structure.data.http.BaseRequest;
import velrato.android.common.structure.domain.video.response.VideoResponse;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;

import okhttp3.Call;
import okhttp3.Response;

import rx.SingleSubscriber;

public final class VideoRequest extends BaseRequest<VideoResponse> {

    public ResourceProvider resourceProvider;

    @Override
    public ResponseCallback createCallback(final SingleSubscriber<? super VideoResponse> subscriber) {
        // Each subscription gets its own callback bound to that subscriber.
        return new VideoResponseSubscriber(subscriber);
    }

    final class VideoResponseSubscriber extends ResponseCallback {
        private SingleSubscriber<? super VideoResponse> subscriber;

        public VideoResponseSubscriber(SingleSubscriber<? super VideoResponse> subscriber) {
            super(subscriber);
            this.subscriber = subscriber;
        }

        @Override
        public void onResponse(okhttp3.Call call, Response response) {
            // The body is handed over unread so the receiver can stream it, as VideoFileStore
            // does.
            final VideoResponse apiResult = new VideoResponse(response.code(), response.message(), response.body(), response.request().method(), response.request().url().toString());

            if (response.isSuccessful()) {
                subscriber.onSuccess(apiResult);
            } else {
                apiResult.handleError();
                subscriber.onError(new ApiException(apiResult));
            }
        }

        @Override
        public void onFailure(Call call, IOException exception) {
            super.onFailure(call, exception);
            // No response exists on failure, so the method and URL are taken from the call's
            // original request.
            ApiResult apiResult = new velrato.android.common.structure.data.api.response.ServerTimeApiResponse(599,
                    resourceProvider.getString(R.string.error_server_timeout), "", call.request().method(), call.request().url().toString());
            subscriber.onError(new ApiException(apiResult));
        }
    }
}
