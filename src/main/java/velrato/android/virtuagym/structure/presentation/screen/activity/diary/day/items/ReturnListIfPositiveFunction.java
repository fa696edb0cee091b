package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Returns a constant list if the given number is positive, otherwise an empty list.
 */
public final class ReturnListIfPositiveFunction<T, R> implements Func1<T, R> {
    final List list;
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public R call(T t) {
        // Only the integer part is compared: 0.5 gives 0, which is not positive.
        if (((Number) t).intValue() > 0) {
            return (R) list;
        }
        // A new empty list is made on every call, so callers can change it freely.
        return (R) new ArrayList<List>();
    }
    public ReturnListIfPositiveFunction(List list) {
        this.list = list;
    }
}
