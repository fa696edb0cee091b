/*
 * Countdown error handler that does nothing; giving it to subscribe means RxJava does not throw
 * OnErrorNotImplementedException on error.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview;

import rx.functions.Action1;

// Errors of the countdown are ignored
public final class NoOpCountdownCallback<T> implements Action1 {
    /**
     * Single shared instance, created once in the static block below.
     */
    public static final NoOpCountdownCallback instance;

    NoOpCountdownCallback() {
    }

    @Override
    public final void call(Object o) {
    }

    static {
        NoOpCountdownCallback noOp = new NoOpCountdownCallback();
        instance = noOp;
    }
}
