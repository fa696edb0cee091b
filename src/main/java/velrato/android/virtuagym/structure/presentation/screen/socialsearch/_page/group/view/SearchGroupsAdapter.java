/*
 * Shows group search results as RecyclerView rows, one per GroupItem in items. Each bind stores
 * the item on its holder, loads its thumbnail or placeholder and its name, and makes a tap publish
 * that group through GroupSearchBus. The owning fragment replaces or extends items and then sends
 * the matching notify call.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchBus;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

import java.util.ArrayList;
import java.util.List;

public final class SearchGroupsAdapter extends RecyclerView.Adapter {

    /**
     * Package-private so the fragment can swap this list or append to it. The row count is always
     * the list's current size, so every change must be followed by a notify call.
     */
    List<GroupItem> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View child = inflater.inflate(R.layout.view_holder_search_group_item, parent, false);
        return new SearchGroupsItemViewHolder(child);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SearchGroupsItemViewHolder groupHolder = (SearchGroupsItemViewHolder) holder;
        groupHolder.group = items.get(position);

        // The listener reads groupHolder.group at tap time, not at bind time, so a recycled holder
        // publishes whichever group it shows now.
        groupHolder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupSearchBus.publishGroup(groupHolder.group);
            }
        });

        // Place the group image or the placeholder image
        String imageUrl = groupHolder.group.imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            groupHolder.imageLoader
                    .loadThumbnail(imageUrl, ThumbnailSize.SEARCH_GROUPS_ITEM_120_120)
                    .centerCrop()
                    .errorResource(groupHolder.group.placeholderResId)
                    .into(groupHolder.mImage);
        } else {
            // The placeholder is set explicitly on the empty-URL path so a recycled row never
            // keeps the previous group's picture.
            Drawable drawable = groupHolder.itemView.getResources().getDrawable(groupHolder.group.placeholderResId);
            groupHolder.mImage.setImageDrawable(drawable);
        }

        // Display groups name
        groupHolder.mTitle.setText(groupHolder.group.name);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
