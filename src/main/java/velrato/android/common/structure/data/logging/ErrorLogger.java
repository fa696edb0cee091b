/*
 * Lets one instance be passed as the onError action of a subscription.
 */
package velrato.android.common.structure.data.logging;

import rx.functions.Action1;

/**
 * Error callback for subscriptions: logs the throwable and swallows it.
 */
public class ErrorLogger implements Action1 {

    @Override
    public void call(Object throwable) {
        // Action1 is raw, so the argument arrives as Object and is cast; an argument that is not a
        // Throwable throws ClassCastException.
        logError((Throwable) throwable);
    }

    public void logError(Throwable throwable) {
        Logger.logException(throwable);
    }
}
