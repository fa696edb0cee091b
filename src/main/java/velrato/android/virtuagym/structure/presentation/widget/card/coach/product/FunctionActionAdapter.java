package velrato.android.virtuagym.structure.presentation.widget.card.coach.product;

import kotlin.d.b.g;

/**
 * Lets a one-argument function serve as the success action of a subscription. The function's
 * return value is not used further.
 */
final class FunctionActionAdapter implements rx.b.b_2 {
    private final kotlin.d.a.b_2 function;

    FunctionActionAdapter(kotlin.d.a.b_2 function) {
        this.function = function;
    }

    @Override
    public final void call(Object result) {
        g.a(this.function.invoke(result), "invoke(...)");
    }
}
