package velrato.android.virtuagym.structure.presentation.screen.coach.clients.list.presenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * RxJava Action to invoke a Kotlin (1) function.
 */
public final class InvokeAction implements rx.functions.Action1 {
    private final kotlin.jvm.functions.Function1 function;

    public InvokeAction(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(Object T) {
        // The function's result is passed to Intrinsics.checkExpressionValueIsNotNull with the
        // label "invoke(...)"; the value itself is discarded, since call returns void.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(T), "invoke(...)");
    }

}
