/*
 * Wraps a Kotlin Function1 so the handler lambdas can be passed where rx expects an Action1; call
 * forwards the value and drops the function's result.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.credit.presenter;

import kotlin.jvm.functions.Function1;
import rx.functions.Action1;

/**
 * Adapts a Kotlin function to an rx action.
 */
public final class FunctionSubscriber implements Action1 {
    private final Function1 function;

    public FunctionSubscriber(Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(Object obj) {
        function.invoke(obj);
    }
}
