/*
 * Immutable row data for one workout, taken as given by the constructor; the id doubles as the
 * list's item id.
 */
package velrato.android.common.structure.presentation.listitem.workout;

import velrato.android.common.structure.domain.model.plandefinition.Difficulty;
import velrato.android.common.structure.presentation.adapter.ListItem;

/**
 * One workout of a workout list (search results): what its row shows, and whether it needs pro.
 */
public final class WorkoutListItem implements ListItem {
    public final long id;
    public final String imageUrl;
    public final String name;
    public final long duration;
    public final int daysPerWeek;
    public final Difficulty difficulty;
    /**
     * A premium workout opens only for pro users.
     */
    public final boolean premium;
    public final String categories;

    public WorkoutListItem(long id, String imageUrl, String name, long duration, int daysPerWeek, Difficulty difficulty, boolean premium, String categories) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.name = name;
        this.duration = duration;
        this.daysPerWeek = daysPerWeek;
        this.difficulty = difficulty;
        this.premium = premium;
        this.categories = categories;
    }

    @Override
    public final int getViewType() {
        // Same number as SubHeaderItem.VIEW_TYPE, so the two cannot be told apart in one list by
        // view type alone.
        return 0;
    }

    @Override
    public final long getItemId() {
        return id;
    }
}
