/*
 * Maps one ScheduleEventJsonModel to schedule events as an Rx function. It uses the
 * ScheduleEventMapper held by the ScheduleDetailDependencies passed to the constructor.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.mapping;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventMapper;

import kotlin.collections.CollectionsKt;

import rx.functions.Func1;

/**
 * Converts one schedule event JSON model into the mapper's list of schedule events.
 */
public final class ScheduleEventMapFunc<T, R> implements Func1 {
    final ScheduleDetailDependencies dependencies;

    @Override
    public final Object call(Object o) {
        ScheduleEventJsonModel model = (ScheduleEventJsonModel) o;
        // The mapper is read from the dependencies on every call, not at construction. It may
        // therefore be set after this function is created, as long as it is set before the first
        // call.
        ScheduleEventMapper scheduleEventMapper = this.dependencies.scheduleEventMapper;
        // A missing mapper is reported by name before it is used.
        if (scheduleEventMapper == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scheduleEventMapper");
        }
        // The single model is wrapped in a one-element list because the mapper takes a list.
        return scheduleEventMapper.mapJsonModels(CollectionsKt.mutableListOf(new ScheduleEventJsonModel[]{model}));
    }

    public ScheduleEventMapFunc(ScheduleDetailDependencies scheduleDetailDependencies) {
        this.dependencies = scheduleDetailDependencies;
    }
}
