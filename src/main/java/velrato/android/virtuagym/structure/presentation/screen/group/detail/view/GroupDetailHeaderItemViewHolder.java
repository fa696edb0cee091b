/*
 * View holder for the group header row. bind sets the title and the member count text and wires a
 * tap to publish the bound item through GroupDetailCache, where OpenMembersAction picks it up.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.GroupDetailCache;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupDetailItem;

/**
 * The group header row of the group detail list: the group's name and its member total.
 */
public final class GroupDetailHeaderItemViewHolder extends RecyclerView.ViewHolder {

    public GroupDetailHeaderItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Each call replaces the click listener, so a reused holder always publishes the item it was
     * last bound to.
     */
    public final void bind(final GroupDetailItem item) {
        // A tap on the header row (name and member total) opens the member list
        // (OpenMembersAction).
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupDetailCache.publishMembers(item);
            }
        });
        ((TextView) itemView.findViewById(R.id.title)).setText(item.name);
        // The total selects the plural form and fills it: 1 gives the singular string, 12 the
        // plural string showing 12.
        int total = item.getTotalMembers();
        ((TextView) itemView.findViewById(R.id.member_count))
                .setText(itemView.getResources().getQuantityString(R.plurals.group_member_count, total, total));
    }
}
