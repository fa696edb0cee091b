/*
 * Works like NoOpSubscriber, except that onError passes the throwable to Logger.logException, so
 * failures of fire-and-forget streams still reach the log.
 */
package velrato.android.common.structure.data.subscriber;

import rx.Subscriber;

import velrato.android.common.structure.data.logging.Logger;

/**
 * Subscribes only to start the work: results are dropped and an error is logged.
 */
public class ErrorLoggingSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.logException(e);
    }

    @Override
    public void onNext(T t) {
    }
}
