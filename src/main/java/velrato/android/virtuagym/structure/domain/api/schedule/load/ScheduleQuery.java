/*
 * Bundles the parsers for the schedule, event-list and event-detail responses as public fields,
 * and adds a stateless Rx mapping function that turns a list emission into its first element. The
 * fields start null and are read and written directly by whatever sets up and uses the executor.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.load;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleEventDetailResponseSpec;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleEventResponseSpec;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleResponseSpec;

import java.util.List;

import kotlin.collections.CollectionsKt;

import rx.functions.Func1;

public final class ScheduleQuery extends ApiExecutor {

    public ScheduleResponseSpec scheduleResponse;
    public ScheduleEventResponseSpec eventResponse;
    public ScheduleEventDetailResponseSpec eventDetailResponse;

    // Picks one event model out of a list response.
    public static final class FirstItemMapper<T, R> implements Func1<T, R> {

        /**
         * One shared raw-typed instance is enough because the mapper keeps no state.
         */
        public static final FirstItemMapper INSTANCE = new FirstItemMapper();

        @Override
        public final Object call(Object o) {
            List list = (List)o;
            // Kotlin's first throws NoSuchElementException on an empty list, and the cast throws
            // ClassCastException if the emission is not a List.
            return CollectionsKt.first((List)list);
        }

        FirstItemMapper() {}
    }

}
