/*
 * Header row of the group detail list, carrying the group's id, its membership and admin flags,
 * its privacy, its name and its member count.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.model;

import velrato.android.common.structure.presentation.adapter.ListItem;

public final class GroupDetailItem implements ListItem {
    public int groupId;
    public boolean isMember;
    public boolean isAdmin;
    private int memberCount;
    public boolean isPrivate;
    public String name;

    public GroupDetailItem(int groupId, boolean isMember, boolean isAdmin, int memberCount, boolean isPrivate, String name) {
        this.groupId = groupId;
        this.isMember = isMember;
        this.isAdmin = isAdmin;
        this.memberCount = memberCount;
        this.isPrivate = isPrivate;
        this.name = name;
    }

    @Override
    public final int getViewType() {
        return GroupHeaderType.getViewType();
    }

    public final int getTotalMembers() {
        // A private group counts one extra: 12 members gives 12 for a public group and 13 for a
        // private one.
        return memberCount + (isPrivate ? 1 : 0);
    }

    @Override
    public final long getItemId() {
        // A fixed id, the same for every header item.
        return Integer.MIN_VALUE;
    }
}
