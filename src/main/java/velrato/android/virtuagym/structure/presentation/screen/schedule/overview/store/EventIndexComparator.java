/*
 * Orders schedule JSON models ascending by their integer order field. SortEvents uses it to sort a
 * loaded list.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.store;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EventIndexComparator<T> implements Comparator<T> {


    /** {@inheritDoc} */
    @Override
    public final int compare(T first, T second) {
        // Each argument is cast to ScheduleJsonModel, so any other element type throws
        // ClassCastException. Equal orders compare as zero.
        return ComparisonsKt.compareValues(Integer.valueOf(((ScheduleJsonModel) first).order), Integer.valueOf(((ScheduleJsonModel) second).order));
    }

}
