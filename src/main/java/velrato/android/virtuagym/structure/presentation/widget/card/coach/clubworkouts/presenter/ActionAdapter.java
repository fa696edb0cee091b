package velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

/**
 * Lets a Kotlin function be used where an Rx action is expected.
 */
public final class ActionAdapter implements Action1 {
    private final Function1 function;

    public ActionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(Object obj) {
        // The wrapped function's result is only null-checked and then discarded, so the function
        // is run purely for its side effects.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
