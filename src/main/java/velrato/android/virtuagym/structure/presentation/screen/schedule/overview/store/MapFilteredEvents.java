/*
 * Rx function that ScheduleOverviewInteractor.getEvents applies through flatMap. It filters the
 * parsed event JSON models and hands the survivors to the interactor's scheduleEventMapper, whose
 * result becomes this function's output. The interactor is captured at construction and its mapper
 * field is read on each call, so the mapper must be set before events arrive.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.store;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class MapFilteredEvents<T, R> implements Func1 {
    final ScheduleOverviewInteractor interactor;


    /** {@inheritDoc} */
    @Override
    public final Object call(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull((Object) ((List) obj), "it");
        Iterable events = (Iterable) obj;
        Collection filtered = (Collection) new ArrayList();
        for (Object element : events) {
            Object candidate = element;
            // Only events that are neither deleted nor hidden from the client view are kept.
            if (((ScheduleEventJsonModel) candidate).deleted == 0 && ((ScheduleEventJsonModel) candidate).hideFromClientView == 0) {
                filtered.add(element);
            }
        }
        // The filtered list keeps input order. An empty input, or one where every event is
        // dropped, passes an empty list to the mapper.
        return ((ScheduleOverviewInteractor) this.interactor).scheduleEventMapper.mapJsonModels((List) filtered);
    }

    public MapFilteredEvents(ScheduleOverviewInteractor interactor) {
        this.interactor = interactor;
    }

}
