/*
 * Lets DiffUtil compare coach client items by member id together with selection state; both
 * callbacks use the same test.
 */
package velrato.android.virtuagym.structure.presentation.coachclient.list;

import androidx.recyclerview.widget.DiffUtil;

import velrato.android.virtuagym.structure.presentation.coachclient.item.CoachClientItem;

import kotlin.jvm.internal.Intrinsics;

public final class CoachClientDiffCallback extends DiffUtil.ItemCallback<CoachClientItem> {
    @Override
    public final boolean areItemsTheSame(CoachClientItem oldItem, CoachClientItem newItem) {
		Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
		Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Selection counts as part of identity here. Same ids 5 and 5 with selected false and true
        // return false, so DiffUtil treats the toggled item as removed and inserted.
        return Intrinsics.areEqual(oldItem.coachClient.getId(), newItem.coachClient.getId()) && oldItem.selected == newItem.selected;
    }

    @Override
    public final boolean areContentsTheSame(CoachClientItem oldItem, CoachClientItem newItem) {
		Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
		Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // DiffUtil only calls this after areItemsTheSame returned true, and with the identical
        // check it then returns true.
        return Intrinsics.areEqual(oldItem.coachClient.getId(), newItem.coachClient.getId()) && oldItem.selected == newItem.selected;
    }
}
