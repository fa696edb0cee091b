/*
 * Wraps a Kotlin Function1 as an RxJava Func1 so QrCodeImporter can pass ActivityDefinitionZipper
 * to flatMap. call forwards its argument and returns the function's result unchanged.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import kotlin.jvm.functions.Function1;
import rx.functions.Func1;

final class FunctionCallAdapter implements Func1 {
    private final Function1 function;

    @Override
    public final Object call(Object p1) {
        return function.invoke(p1);
    }

    FunctionCallAdapter(Function1 function) {
        this.function = function;
    }
}
