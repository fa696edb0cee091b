/*
 * List item for a plan footer row, keyed by a pair of plan instance ids. Its item id is the
 * negated first id, and its view type comes from ActionCodes.getNoteClicked().
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.planfooter;

import androidx.core.util.Pair;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.ActionCodes;

import kotlin.jvm.internal.Intrinsics;

public final class PlanFooterItem implements ListItem {
    /**
     * Only first is read in this class.
     */
    public final Pair<Long, Long> planInstanceIds;

    public PlanFooterItem(Pair<Long, Long> planInstanceIds) {
        Intrinsics.checkParameterIsNotNull(planInstanceIds, "planInstanceIds");
        this.planInstanceIds = planInstanceIds;
    }

    @Override // velrato.android.common.structure.presentation.adapter.ListItem
    public final int getViewType() {
        ActionCodes actionCodes = ActionCodes.instance;
        return ActionCodes.getNoteClicked();
    }

    // Negated so the footer id differs from the header id of the same plan instance.
    @Override // velrato.android.common.structure.presentation.adapter.ListItem
    public final long getItemId() {
        Object first = this.planInstanceIds.first;
        // A null first id throws NullPointerException rather than falling back to a default; for
        // example, ids (42, 7) give item id -42.
        if (first == null) {
            Intrinsics.throwNpe();
        }
        return -((Number) first).longValue();
    }
}
