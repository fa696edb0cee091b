/*
 * Rx function that ignores its input and returns the list given to the constructor, cast unchecked
 * to the declared result type.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items;

import java.util.List;

import rx.functions.Func1;

/**
 * Returns a constant list.
 */
public final class ReturnListFunction<T, R> implements Func1<T, R> {
    final List list;
    @SuppressWarnings("unchecked")
    public R call(T t) {
        return (R) list;
    }
    public ReturnListFunction(List list) {
        this.list = list;
    }
}
