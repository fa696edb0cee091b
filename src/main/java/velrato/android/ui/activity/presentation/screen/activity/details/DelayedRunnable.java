/*
 * Adapts a Kotlin Function0 to a Runnable so that Handler.postDelayed can run it. run throws if
 * the function returns null.
 */
package velrato.android.ui.activity.presentation.screen.activity.details;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedRunnable implements Runnable {

    private final Function0 function;

    public DelayedRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(), "invoke(...)");
    }
}
