/*
 * Wraps a Kotlin Function1 as an Rx Action1, so Function1 objects such as LoadErrorAction can
 * serve as Rx callbacks. If the wrapped function returns null, an IllegalStateException is thrown.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import rx.functions.Action1;

public final class Action1Adapter implements Action1 {
    private final Function1 action;

    public Action1Adapter(Function1 function1) {
        this.action = function1;
    }

    @Override
    public final void call(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(obj), "invoke(...)");
    }
}
