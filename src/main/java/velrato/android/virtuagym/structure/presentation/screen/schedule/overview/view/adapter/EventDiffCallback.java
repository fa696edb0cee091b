/*
 * Tells the list diff how schedule events relate. Two events are the same row when their eventId
 * values match. That row is left untouched only if the whole event objects are equal; otherwise it
 * is rebound.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.adapter;

import androidx.recyclerview.widget.DiffUtil;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;

import kotlin.jvm.internal.Intrinsics;

public final class EventDiffCallback extends DiffUtil.ItemCallback<ScheduleEvent> {
    @Override
    public final boolean areContentsTheSame(ScheduleEvent oldItem, ScheduleEvent newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(ScheduleEvent oldItem, ScheduleEvent newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // With a matching eventId but a changed attendee count, the row counts as the same item
        // with changed contents, so it is rebound in place.
        return Intrinsics.areEqual(oldItem.eventId, newItem.eventId);
    }
}
