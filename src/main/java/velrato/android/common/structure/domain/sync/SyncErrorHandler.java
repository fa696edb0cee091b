package velrato.android.common.structure.domain.sync;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.api.error.ApiException2;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.library.resources.R;

import java.util.Locale;

import rx.SingleSubscriber;

/**
 * Turns sync errors into a stored message plus an emission to the subscriber.
 */
public final class SyncErrorHandler implements rx.functions.Action1 {

    /**
     * Must be non-null; every path of call() emits to it.
     */
    private SingleSubscriber<? super Long> subscriber;

    public SyncErrorHandler(SingleSubscriber<? super Long> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void call(Object e) {
        if (e instanceof ApiException2) {
            ApiException2 apiException = (ApiException2) e;
            // Only client and server HTTP errors store a user-facing message and forward the
            // exception; other API answers count as an empty success.
            int statusCode = apiException.response.statusCode;
            if ((statusCode >= 400 && statusCode < 500) || apiException.isServerError()) {
                String message = apiException.response.getStatusMessageOrDefault();
                ResourceProvider resources = ComponentHolder.component.getResourceProvider();
                message = String.format(Locale.ENGLISH, "%s: %s %s", resources.getString2(R.string.error), message, resources.getString2(R.string.try_again_later));
                VelratoAppBase.prefs.putString("latest_api_error", message);

                subscriber.onError(apiException);
            } else {
                emitEmpty();
            }
        } else {
            // Any other error (a failed mapping, a failed query) ends the task with that error.
            subscriber.onError((Throwable) e);
        }
    }

    private void emitEmpty() {
        // 0L is the value sent when the error is not reported.
        subscriber.onSuccess(0L);
    }
}
