/*
 * Joins a list of lists into one list in order, so [[a,b],[c]] becomes [a,b,c]; the scheduler uses
 * it to merge per-day exercises.
 */
package velrato.android.ui.activity.presentation.screen.plandetail;

import java.util.List;

final class DayListFlattener<T, R> implements rx.functions.Func1 {
    public static final DayListFlattener INSTANCE = new DayListFlattener<>();

    DayListFlattener() {
    }

    @Override
    public final Object call(Object obj) {
        List it = (List) obj;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return kotlin.collections.CollectionsKt.flatten((Iterable) it);
    }
}
