/*
 * Reduces a list of schedule events to its first element. It is an Rx function shared through one
 * instance.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.mapping;

import java.util.List;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;

import kotlin.collections.CollectionsKt;

import rx.functions.Func1;

/**
 * Shared stateless function that picks the first event from a list.
 */
public final class FirstEventFunc<T, R> implements Func1<T, R> {
    public static final FirstEventFunc instance = new FirstEventFunc();

    @Override
    public final Object call(Object o) {
        List list = (List) o;
        // Reports a null list as argument "it" before reading from it.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "it");
        // An empty list makes first throw NoSuchElementException, and a first element that is not
        // a ScheduleEvent fails the cast.
        return (ScheduleEvent) CollectionsKt.first(list);
    }

    FirstEventFunc() {}
}
