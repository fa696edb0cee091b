/*
 * Tells DiffUtil how to compare coach profiles: two entries are the same row when their memberId
 * matches, and unchanged when the profiles are equal.
 */
package velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.view;

import androidx.recyclerview.widget.DiffUtil;

import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;

public final class CoachDiffCallback extends DiffUtil.ItemCallback<CoachProfile> {

    @Override
    public final boolean areContentsTheSame(CoachProfile oldItem, CoachProfile newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areItemsTheSame(CoachProfile oldItem, CoachProfile newItem) {
        return oldItem.memberId == newItem.memberId;
    }
}
