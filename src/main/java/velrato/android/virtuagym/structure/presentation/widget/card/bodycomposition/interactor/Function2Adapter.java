/*
 * Adapts a Kotlin two-argument function to RxJava's Func2, so call forwards both arguments to
 * invoke and returns its result unchanged.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.interactor;

import kotlin.jvm.functions.Function2;

import rx.functions.Func2;

final class Function2Adapter implements Func2 {
    private final Function2 function;

    Function2Adapter(Function2 function) {
        this.function = function;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return this.function.invoke(obj, obj2);
    }
}
