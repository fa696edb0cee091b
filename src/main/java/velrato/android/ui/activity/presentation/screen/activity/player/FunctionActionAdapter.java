/*
 * Lets a Kotlin one-argument function be used where an Rx Action1 is expected, passing each value
 * on to it.
 */
package velrato.android.ui.activity.presentation.screen.activity.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class FunctionActionAdapter implements Action1 {
    private final Function1 function;

    public FunctionActionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(Object obj) {
        // Throws if the function returns null.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
