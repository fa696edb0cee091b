/*
 * View model for one group search result. The id, name and image URL are fixed at construction,
 * while the placeholder drawable starts as the small group placeholder and can be reassigned.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model;

import velrato.android.virtuagym.pro.vitpt.R;

public class GroupItem {
    public final int id;
    public final String name;
    public final String imageUrl;
    public int placeholderResId;

    public GroupItem(int id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        placeholderResId = R.drawable.placeholder_group_small;
    }
    
}
