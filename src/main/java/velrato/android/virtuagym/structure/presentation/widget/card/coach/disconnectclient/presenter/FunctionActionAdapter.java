package velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.functions.Action1;

/**
 * Adapts a Kotlin function to an RxJava action.
 * @param <T> Event type
 */
public final class FunctionActionAdapter<T> implements Action1<T> {
    /**
     * Invoked for every emitted item; its Unit result is discarded.
     */
    private final Function1<T, Unit> function;

    public FunctionActionAdapter(Function1<T, Unit> function) {
        this.function = function;
    }

    /**
     * Lets the presenter's Function1 handlers be passed where RxJava expects Action1 callbacks.
     */
    @Override public final void call(T p1) {
        function.invoke(p1);
    }
}
