package velrato.android.virtuagym.structure.presentation.screen.coach.clients.list.presenter;

import kotlin.d.b.g;

/**
 * RxJava Action to invoke a Kotlin (1) function.
 */
public final class InvokeAction implements rx.b.b_2 {
    private final kotlin.d.a.b_2 function;

    public InvokeAction(kotlin.d.a.b_2 function) {
        this.function = function;
    }

    @Override
    public final void call(Object T) {
        // The function's result is passed to g.a with the label "invoke(...)"; the value itself is
        // discarded, since call returns void.
        g.a(this.function.invoke(T), "invoke(...)");
    }

}
