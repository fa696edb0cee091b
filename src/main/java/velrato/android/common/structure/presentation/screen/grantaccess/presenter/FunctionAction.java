/*
 * Adapts a Kotlin Function1 to an RxJava Action1, so subscribe can take function callbacks; call
 * forwards each value to invoke and drops the result.
 */
package velrato.android.common.structure.presentation.screen.grantaccess.presenter;

import kotlin.jvm.functions.Function1;

import rx.functions.Action1;

public final class FunctionAction implements Action1 {
    private final Function1 handler;

    @Override
    public final void call(Object value) {
        handler.invoke(value);
    }

    public FunctionAction(Function1 handler) {
        this.handler = handler;
    }
}
