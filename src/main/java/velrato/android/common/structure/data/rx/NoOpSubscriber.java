/*
 * All three callbacks are empty, so even an error is swallowed. ErrorLoggingSubscriber is the
 * choice when failures must show.
 */
package velrato.android.common.structure.data.rx;

import rx.Subscriber;

/**
 * Subscribes only to start the work; its results and errors are dropped.
 */
public class NoOpSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
