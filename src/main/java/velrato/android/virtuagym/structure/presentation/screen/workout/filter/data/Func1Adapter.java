/*
 * Wraps a Kotlin Function1 so it can be passed where RxJava 1 expects a Func1. call forwards its
 * argument to invoke and returns the result unchanged, which is how the presenter uses a Kotlin
 * function in Single.map.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.data;

import kotlin.jvm.functions.Function1;

import rx.functions.Func1;

/*--------------------------------------------*
 * Adapter for bridging Kotlin to RX andropid *
 *--------------------------------------------*/
public final class Func1Adapter implements Func1 {
  private final Function1 function;

  public Func1Adapter(Function1 function) {
    this.function = function;
  }

  @Override
  public final Object call(Object obj) {
    return function.invoke(obj);
  }
}
