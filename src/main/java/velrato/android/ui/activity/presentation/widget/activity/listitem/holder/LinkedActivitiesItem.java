/*
 * A group row built from a non-empty list of ActivityItems. It takes its pair of plan instance ids
 * from the first activity and holds the selection and divider flags that the view holder reads.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.holder;

import androidx.core.util.Pair;

import velrato.android.common.structure.presentation.selection.Selectable;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The data structure underlying a `LinkedActivitiesViewHolder`
 */
public final class LinkedActivitiesItem extends LinkedActivityGroup<ActivityItem> implements Selectable {

    /**
     * Copied from the first activity's getTimeRange at construction and never reassigned
     * afterwards.
     */
    public final Pair<Long, Long> planInstanceIds;
    public boolean selected;
    /**
     * Read by the view holder each time the item is bound and again when a drag ends.
     */
    public boolean showDivider;

    /**
     * The list must hold at least one activity, because get(0) throws IndexOutOfBoundsException on
     * an empty list.
     */
    public LinkedActivitiesItem(List<? extends ActivityItem> linkedActivities) {
        super(linkedActivities);

        this.planInstanceIds = linkedActivities.get(0).getTimeRange();
    }

    public final boolean hasPlanInstanceIds()
    {
        // True when either id is positive: (0, 12) gives true and (0, 0) gives false. Both halves
        // are unboxed here, so neither may be null.
        return this.planInstanceIds.first > 0 || this.planInstanceIds.second > 0;
    }

    public final boolean sharesPlanInstance(Pair<Long, Long> planInstanceIds) {
        // A match on either half is enough, so (5, 7) shares with (5, 9) but not with (6, 9).
        // areEqual also counts two nulls as equal.
        return Intrinsics.areEqual(this.planInstanceIds.first, planInstanceIds.first) || Intrinsics.areEqual(this.planInstanceIds.second, planInstanceIds.second);
    }

    @Override
    public final void select() {
        selected = true;
    }

    @Override
    public final void deselect() {
        selected = false;
    }

    @Override
    public final boolean isSelectable() {
        return selected;
    }
}
