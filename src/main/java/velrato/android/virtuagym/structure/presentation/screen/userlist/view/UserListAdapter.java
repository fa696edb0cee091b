/*
 * Binds UserListItem models to rows of the user search layout. Each row shows the name, a
 * thumbnail or a blank image, and an online dot, and a tap publishes that row's item on
 * UserListBus. setItems replaces the backing list outright, while addItems appends and reports
 * only the inserted range.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

import java.util.ArrayList;
import java.util.List;

public final class UserListAdapter extends RecyclerView.Adapter {

    private List<UserListItem> items = new ArrayList<>();

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final UserListItemViewHolder viewHolder = (UserListItemViewHolder) holder;
        // The listener reads viewHolder.item when clicked, so a recycled holder publishes the item
        // it currently shows.
        viewHolder.item = items.get(position);

        viewHolder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserListBus.publish(viewHolder.item);
            }
        });

        String imageId = viewHolder.item.imageId;
        // A null or empty imageId clears the image, so a recycled row never keeps the previous
        // user's thumbnail.
        if (!TextUtils.isEmpty(imageId)) {
            viewHolder.imageLoader.loadThumbnail(imageId, ThumbnailSize.SEARCH_GROUPS_ITEM_120_120)
                .into(viewHolder.mImage);
        } else {
            viewHolder.mImage.setImageDrawable(null);
        }

        viewHolder.mUsername.setText(viewHolder.item.name);

        viewHolder.mOnlineCircle.setVisibility(viewHolder.item.online ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final void setItems(List<UserListItem> items) {
        // The caller's list is kept as is, and addItems later appends into it, so it must be
        // mutable.
        this.items = items;
        notifyDataSetChanged();
    }

    public final void addItems(List<UserListItem> items) {
        // Example: 30 rows plus 30 new ones report an insertion at positions 30 to 59.
        int oldSize = this.items.size();
        int amountOfNewItems = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(oldSize, amountOfNewItems);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.view_holder_user_search_item, parent, false);
        return new UserListItemViewHolder(view);
    }
}
