/*
 * Lets a Kotlin one-argument function serve as an RxJava Action1: each value passed to call goes
 * to the function, and the function's result is dropped.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.productscard.presenter;

import kotlin.jvm.functions.Function1;

import rx.functions.Action1;

public final class FunctionActionAdapter implements Action1 {
   private final Function1 function;

   @Override
   public final void call(Object value) {
      this.function.invoke(value);
   }

   public FunctionActionAdapter(Function1 function) {
      this.function = function;
   }
}
