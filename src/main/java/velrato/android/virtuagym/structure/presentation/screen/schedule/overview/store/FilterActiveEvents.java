/*
 * Rx function that keeps only the schedule models whose deleted flag is zero. It returns a new
 * list in the original order, and the shared INSTANCE holds no state.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.store;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class FilterActiveEvents<T, R> implements Func1<T, R> {
    public static final FilterActiveEvents INSTANCE = new FilterActiveEvents();

    /** {@inheritDoc} */
    @Override
    public final Object call(Object obj) {
        // A null input fails here with Kotlin's null-expression exception.
        Intrinsics.checkExpressionValueIsNotNull((Object) ((List) obj), "it");
        Iterable schedules = (Iterable) obj;
        Collection filtered = (Collection) new ArrayList();
        for (Object element : schedules) {
            Object candidate = element;
            // Any nonzero deleted value drops the element. For example, flags 0, 1, 0 keep the
            // first and third items.
            if (((ScheduleJsonModel) candidate).deleted == 0) {
                filtered.add(element);
            }
        }
        return (List) filtered;
    }

    FilterActiveEvents() {
    }

}
