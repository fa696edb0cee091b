/*
 * Row model for one group in the group overview list, built both from database rows and from group
 * search results.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.model;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.ViewType;

public final class GroupOverviewItem implements ListItem {

    public int groupId;
    public final String name;
    public final String avatarUrl;
    public final boolean joined;

    public GroupOverviewItem(int groupId, String name, String avatarUrl, boolean joined) {
        this.groupId = groupId;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.joined = joined;
    }

    /**
     * The group id doubles as the stable adapter item id, widened to long.
     */
    @Override
    public final long getItemId() {
        return (long)this.groupId;
    }

    /**
     * Every overview group returns the same view type, so the adapter draws them all with one
     * layout.
     */
    @Override
    public final int getViewType() {
        return ViewType.groupViewType();
    }

    public final boolean isJoined() {
        return this.joined;
    }
}
