/*
 * Adapts a Kotlin Function1 to the Action1 that RxJava's subscribe expects, discarding the
 * returned value after checking that it is not null.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.product;

import kotlin.jvm.internal.Intrinsics;

final class FunctionActionAdapter implements rx.functions.Action1 {
    private final kotlin.jvm.functions.Function1 function;

    FunctionActionAdapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(Object result) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(result), "invoke(...)");
    }
}
