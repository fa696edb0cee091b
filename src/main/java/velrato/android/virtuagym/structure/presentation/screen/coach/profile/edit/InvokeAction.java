/*
 * Wraps a Kotlin no-argument function as an RxJava Action1. Whatever value arrives is discarded,
 * and the function runs once per call.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.profile.edit;

import rx.functions.Action1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeAction<T> implements Action1<T> {
    final Function0<Unit> action;

    @Override
    public final void call(T it) {
        this.action.invoke();
    }

    public InvokeAction(Function0<Unit> action) {
        super();
        this.action = action;
    }
}
