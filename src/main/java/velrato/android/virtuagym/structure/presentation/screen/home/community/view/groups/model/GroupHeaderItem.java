/*
 * The groups row of the home list. It carries the list of group entries shown inside it and uses a
 * negative id derived from its view type.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.view.groups.model;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.HomeItemTypes;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GroupHeaderItem implements ListItem {

    @Override
    public final int getViewType() {
        return HomeItemTypes.getGroupsType();
    }

    @Override
    public final long getItemId() {
        // Wraps around into the negative range, i.e. view type + Long.MIN_VALUE
        return (long) HomeItemTypes.getGroupsType() + Long.MAX_VALUE + (long) 1;
    }

    /**
     * This holds the caller's list itself and does not copy it, so later changes to that list show
     * up here.
     */
    public List<ListItem> groupItems;

    public GroupHeaderItem(List<ListItem> groupItems) {
        super();
        // A null list throws at once.
        Intrinsics.checkParameterIsNotNull(groupItems, "groupItems");
        this.groupItems = groupItems;
    }

}
