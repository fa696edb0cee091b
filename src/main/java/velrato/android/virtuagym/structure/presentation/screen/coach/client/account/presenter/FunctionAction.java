/*
 * Each call passes its value to the wrapped function and then requires a non-null result, throwing
 * IllegalStateException otherwise. The Unit-returning handlers in this package return
 * Unit.INSTANCE, so they pass the check.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

// Adapts a Kotlin function to an Rx action
public final class FunctionAction implements Action1 {
    private final Function1 function;

    public FunctionAction(Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
