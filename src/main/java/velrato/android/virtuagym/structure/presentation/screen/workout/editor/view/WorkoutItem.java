/*
 * List item for one day tile. idOffset is the day number: getNumber and getDayNumber read it,
 * setDayNumber writes it, and getItemId builds on it.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import velrato.android.common.structure.presentation.adapter.ListItem;

public final class WorkoutItem implements ListItem {
    public final int viewType;
    public int idOffset;
    public boolean checked;

    /**
     * The day starts out unchecked.
     */
    public WorkoutItem(int viewType, int idOffset) {
        this(viewType, idOffset, false);
    }

    public WorkoutItem(int viewType, int idOffset, boolean checked) {
        this.viewType = viewType;
        this.idOffset = idOffset;
        this.checked = checked;
    }

    /**
     * The day's number as shown on its tab, counting from 1.
     */
    public final int getNumber() {
        return idOffset;
    }

    public final int getDayNumber() {
        return idOffset;
    }

    public final void setDayNumber(int dayNumber) {
        idOffset = dayNumber;
    }

    /**
     * The id of the day (its activities carry it as their day id).
     */
    public final int getDayId() {
        return viewType;
    }

    public final boolean isSelected() {
        return checked;
    }

    @Override
    public final int getViewType() {
        // The viewType field is not used here; every WorkoutItem reports the activity type from
        // ViewTypes.
        return ViewTypes.getActivityViewType();
    }

    @Override
    public final long getItemId() {
        // The id is Long.MIN_VALUE plus the activity type 0 plus idOffset, so day 3 gets
        // Long.MIN_VALUE + 3. Because the id depends on idOffset, changing the day number also
        // changes the id.
        return ((long) ViewTypes.getActivityViewType()) + Long.MIN_VALUE + ((long) this.idOffset);
    }
}
