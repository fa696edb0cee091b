/*
 * List item for a plan header row: a title, a pair of plan instance ids, and a mutable checked
 * flag that the Selectable methods set and clear. Its item id is the first plan instance id, or 0
 * when that id is null.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.planheader;

import androidx.core.util.Pair;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.selection.Selectable;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.ActionCodes;

import kotlin.jvm.internal.Intrinsics;

public final class PlanHeaderItem implements ListItem, Selectable {
    /**
     * Public and mutable. PlanHeaderViewHolder.toggleItem flips it directly, and select and
     * deselect set it. It starts as false.
     */
    public boolean checked;
    final String title;
    public final Pair<Long, Long> planInstanceIds;

    @Override // velrato.android.common.structure.presentation.adapter.ListItem
    public final int getViewType() {
        ActionCodes actionCodes = ActionCodes.instance;
        return ActionCodes.getHideDivider();
    }

    @Override // velrato.android.common.structure.presentation.adapter.ListItem
    public final long getItemId() {
        Long l = this.planInstanceIds.first;
        // For example, ids (42, 7) give 42, while the footer item for the same ids gives -42, so
        // the two rows get different ids.
        return l != null ? l.longValue() : 0L;
    }

    public PlanHeaderItem(String title, Pair<Long, Long> planInstanceIds) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(planInstanceIds, "planInstanceIds");
        this.title = title;
        this.planInstanceIds = planInstanceIds;
        this.checked = false;
    }

    @Override // velrato.android.common.structure.presentation.selection.Selectable
    public final void select() {
        this.checked = true;
    }

    @Override // velrato.android.common.structure.presentation.selection.Selectable
    public final void deselect() {
        this.checked = false;
    }

    @Override // velrato.android.common.structure.presentation.selection.Selectable
    public final boolean isSelectable() {
        return this.checked;
    }
}
