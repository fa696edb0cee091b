/*
 * Tells RecyclerView's DiffUtil how to compare ListItem entries.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.view;

import androidx.recyclerview.widget.DiffUtil;

import velrato.android.common.structure.presentation.adapter.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutItemDiffCallback extends DiffUtil.ItemCallback<ListItem> {

    /**
     * Both checks use the same null-safe equals, so an item whose equals result changes counts as
     * a different item, which DiffUtil handles as a removal plus an insertion rather than an
     * in-place update; a null argument throws before the comparison.
     */
    @Override
    public final boolean areItemsTheSame(ListItem first, ListItem second) {
        ListItem oldItem = first;
        ListItem newItem = second;
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return Intrinsics.areEqual((Object) oldItem, (Object) newItem);
    }

    @Override
    public final boolean areContentsTheSame(ListItem first, ListItem second) {
        ListItem oldItem = first;
        ListItem newItem = second;
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return Intrinsics.areEqual((Object) oldItem, (Object) newItem);
    }
}
