/*
 * Tells ListAdapter how to compare challenge lists: entries with the same challengeId count as one
 * item, and that item is rebound only when equals reports a change. So a challenge with an
 * unchanged id but changed fields is updated in place, not removed and inserted again.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview.adapter;

import androidx.recyclerview.widget.DiffUtil;

import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeDiffCallback extends DiffUtil.ItemCallback<Challenge> {
    @Override
    public final boolean areContentsTheSame(Challenge oldItem, Challenge newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Challenge oldItem, Challenge newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return oldItem.challengeId == newItem.challengeId;
    }
}
