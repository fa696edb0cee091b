/*
 * Models one activity row of the diary list, holding ids, flags and a start and end time, and
 * passes most display values straight through from the exercise given to the superclass.
 * Selection, check and divider state are mutable, and callers toggle them through paired methods
 * such as select and deselect or check and uncheck. Two items link when matchesTimeRange finds a
 * shared positive start time or, failing that, a shared positive end time.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.item;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.ActionCodes;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityItem;
import velrato.android.common.structure.presentation.selection.Selectable;

import java.util.List;

/**
 * A diary list item for a single activity. Items sharing a start or end time can be linked.
 */
public final class ActivityItem extends ActivityListItem implements LinkedActivityItem, Selectable {
    public final long itemId;
    public final long activityId;
    public final String title;
    public final boolean readOnly;
    public final boolean completed;
    /**
     * This is public, so it can change directly as well as through check and uncheck.
     */
    public boolean checked;
    /**
     * Starts false in every instance, and both isSelected and isSelectable read it.
     */
    private boolean selected;

    /**
     * May be null; hasDuration and getExternalSourceIcon both read it.
     */
    private final Integer duration;
    private boolean locked;
    private boolean highlighted;
    private final long startTime;
    private final long endTime;

    public ActivityItem(
        long itemId,
        long activityId,
        String title,
        int viewType,
        String thumbnailURL,
        String description,
        boolean readOnly,
        @Nullable Integer duration,
        boolean completed,
        boolean checked,
        boolean pending,
        String category,
        @Nullable Integer accent,
        boolean locked,
        boolean highlighted,
        Exercise metadata,
        long startTime,
        long endTime
    ) {
        super(
            itemId,
            title,
            viewType,
            thumbnailURL,
            description,
            pending,
            accent,
            metadata
        );

        this.itemId = itemId;
        this.activityId = activityId;
        // The title field takes the category argument, while the title argument goes only to the
        // superclass.
        this.title = category;
        this.selected = false;
        this.readOnly = readOnly;
        this.duration = duration;
        this.completed = completed;
        this.checked = checked;
        this.locked = locked;
        this.highlighted = highlighted;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public long getDuration() {
        // Reports the item id as the duration value.
        return itemId;
    }

    @Override
    public boolean isCompleted() {
        // Completion comes from readOnly, so ActivityItemGrouper only considers items that are not
        // read-only for linking.
        return !readOnly;
    }

    @Override
    public int getViewType() {
        // Ignores the viewType constructor argument and returns the selection code, which
        // ActionCodes sets to the activity view type.
        return ActionCodes.getSelectionChanged();
    }

    @Override
    public boolean equals(Object other) {
        // Two ActivityItems are equal whenever their itemIds match, whatever their other fields
        // hold.
        if (other instanceof ActivityItem) {
            return itemId == ((ActivityItem) other).itemId;
        } else {
            return super.equals(other);
        }
    }

    public boolean matchesItemTimeRange(ActivityItem item) {
        return matchesTimeRange(item.getTimeRange());
    }

    public boolean matchesTimeRange(Pair<Long, Long> range) {
        // A time of 0 or less counts as unset and never matches. For an item spanning 100 to 300,
        // the range (100, 200) matches on the start. The range (50, 300) fails the start check,
        // then matches because the end 300 equals range.second.
        boolean startMatches = startTime > 0 && startTime == range.first;
        boolean endMatches = !startMatches && endTime > 0 && endTime == range.second;

        return startMatches || endMatches;
    }

    public Pair<Long, Long> getTimeRange() {
        // Builds a fresh Pair on each call, boxing both times.
        return new Pair<>(startTime, endTime);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean hasDuration() {
        // Null, zero and negative durations all count as having no duration.
        return duration != null && duration > 0;
    }

    @Nullable
    public Integer getExternalSourceIcon() {
        return duration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void check() {
        checked = true;
    }

    public void uncheck() {
        checked = false;
    }

    public Integer getAccent() {
        return exercise.timer.value;
    }

    public boolean isAccented() {
        return exercise.hasWeight();
    }

    /**
     * A null weight sorts as 0, and any other weight is unboxed as is.
     */
    public int getSortOrder() {
        return exercise.weight == null ? 0 : exercise.weight; // the steps
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    public boolean isPlanned() {
        return planned;
    }

    @Override
    public void setPlanned(boolean planned) {
        this.planned = planned;
    }

    public boolean hasTimeRange() {
        // True when either bound is positive, so a start of 0 with an end of 500 still counts.
        return startTime > 0 || endTime > 0;
    }

    @Override
    public boolean isDeletable() {
        // Follows the same rule as isCompleted: only items that are not read-only can be deleted.
        return !readOnly;
    }

    public boolean isPending() {
        // True when the exercise has either a note or a description.
        return exercise.hasNote() || exercise.hasDescription();
    }

    public List<SetEntry> getChildItems() {
        return exercise.sets;
    }

    public TimeSpan getCategory() {
        return exercise.duration;
    }

    public Distance getMetadata() {
        return exercise.device;
    }

    public Speed getSpeed() {
        return exercise.source;
    }

    /**
     * Whether the row draws its divider; DividerHelper sets it for the last row and the rows above
     * a plan header.
     */
    public boolean showDivider;

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    /**
     * The local and remote id of the plan instance the activity belongs to (the range this item
     * was built with).
     */
    public Pair<Long, Long> getPlanInstanceIds() {
        // Returns the same new start and end pair that getTimeRange builds.
        return getTimeRange();
    }

    // Selection of the diary list (Selectable): a selected row is one the user marked.
    public boolean isSelectable() {
        // Reads the same flag as isSelected, so select, deselect and setSelected all change both
        // answers.
        return selected;
    }

    public void select() {
        selected = true;
    }

    public void deselect() {
        selected = false;
    }
}
