/*
 * Holds the data of one activity list row, mostly as public final fields with getters that return
 * them unchanged. Only the planned and selected flags change after construction. The last three
 * methods return defaults that subclasses can override for rows that can't be deleted, that have a
 * duration or that can be completed.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.presentation.adapter.ListItem;

/**
 * A row of an activity list: the activity's id, title, picture and subtitle, the view type it is
 * shown with, and whether it is planned and selected.
 */
public abstract class ActivityListItem implements ListItem {
    public final long id;
    public final String title;
    public final int type;
    public final String imageUrl;
    public final String subtitle;
    public boolean planned;
    public final Integer accent;
    /**
     * LinkInteractorType reads this field to update the stored activity, so a row that is linked
     * or unlinked needs a non-null exercise.
     */
    public final Exercise exercise;
    /**
     * The constructor does not set this, so every row starts unselected; the row's view holder
     * writes it when its checkbox changes.
     */
    protected boolean selected;

    protected ActivityListItem(long id, String title, int type, String imageUrl, String subtitle, boolean planned,
                               Integer accent, Exercise exercise) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.imageUrl = imageUrl;
        this.subtitle = subtitle;
        this.planned = planned;
        this.accent = accent;
        this.exercise = exercise;
    }

    @Override
    public long getItemId() {
        return id;
    }

    @Override
    public int getViewType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Exercise getExercise() {
        return exercise;
    }

    public boolean isPlanned() {
        return planned;
    }

    public void setPlanned(boolean planned) {
        this.planned = planned;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDeletable() {
        return true;
    }

    /**
     * Seconds the activity takes; 0 when the row has no duration.
     */
    public long getDuration() {
        return 0;
    }

    public boolean isCompleted() {
        return false;
    }
}
