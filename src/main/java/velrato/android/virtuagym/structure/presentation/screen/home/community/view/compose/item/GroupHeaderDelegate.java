/*
 * The list row for the compose entry. Its item id lies below zero, so it cannot clash with the
 * non-negative ids that rows such as groups use.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.view.compose.item;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.HomeItemTypes;

public final class GroupHeaderDelegate implements ListItem {

    @Override
    public final int getViewType() {
        return HomeItemTypes.getComposeType();
    }

    @Override
    public final long getItemId() {
        // Wraps around into the negative range, i.e. view type + Long.MIN_VALUE
        return (long) HomeItemTypes.getComposeType() + Long.MAX_VALUE + (long) 1;
    }

}
