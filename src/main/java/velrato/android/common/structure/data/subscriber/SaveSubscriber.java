/*
 * The SingleSubscriber counterpart of ErrorLoggingSubscriber. Each failure builds a fresh
 * ErrorLogger and passes it the error.
 */
package velrato.android.common.structure.data.subscriber;

import rx.SingleSubscriber;
import velrato.android.common.structure.data.logging.ErrorLogger;

/**
 * Subscribes to a save that nobody waits for: the result is dropped and a failure is logged.
 */
public class SaveSubscriber extends SingleSubscriber<Object> {

    @Override
    public void onSuccess(Object value) {
    }

    @Override
    public void onError(Throwable error) {
        new ErrorLogger().call(error);
    }
}
