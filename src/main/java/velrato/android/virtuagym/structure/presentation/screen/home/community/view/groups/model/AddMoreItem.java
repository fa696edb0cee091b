/*
 * The trailing add more row of the groups list. It uses its own view type and a fixed id.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.view.groups.model;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.home.groups.ViewTypes;

public final class AddMoreItem implements ListItem {

    @Override
    public final int getViewType() {
        return ViewTypes.getMoreType();
    }

    @Override
    public final long getItemId() {
        // The id is 2147483647 widened to long. Every AddMoreItem shares it, so a list should hold
        // only one of them.
        return Integer.MAX_VALUE;
    }

}
