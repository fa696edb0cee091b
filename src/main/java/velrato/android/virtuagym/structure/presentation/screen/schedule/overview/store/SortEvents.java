/*
 * Rx function that returns a new list of schedule models sorted ascending by order through
 * EventIndexComparator, leaving the input list as it is.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.store;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class SortEvents<T, R> implements Func1<T, R> {
    public static final SortEvents INSTANCE = new SortEvents();

    /** {@inheritDoc} */
    @Override
    public final Object call(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull((Object) ((List) obj), "it");
        // Kotlin's sortedWith is stable, so models with equal order keep their incoming sequence.
        return CollectionsKt.sortedWith((Iterable) obj, (Comparator) new EventIndexComparator());
    }

    SortEvents() {
    }

}
