/*
 * Error callback for an Rx subscription that takes the error and returns without acting on it. It
 * holds a failure action in a field.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.presenter;

import kotlin.jvm.functions.Function0;

import rx.functions.Action1;

public final class IgnoreErrorAction<T> implements Action1 {
    final Function0 failureAction;

    public IgnoreErrorAction(Function0 failureAction) {
        this.failureAction = failureAction;
    }

    @Override
    public final void call(Object error) {
    }
}
