/*
 * Adapter delegate for one group cell. createViewHolder inflates the card layout, and
 * bindViewHolder stores the item on the holder, loads the avatar and sets the name. Taps are
 * published through GroupOverviewEvents, where the overview's OpenGroupDetailAction turns them
 * into navigation.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.GroupOverviewEvents;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.model.GroupOverviewItem;

/**
 * Shows a group cell: its avatar (or the group placeholder) and name; a tap opens the group.
 */
public final class GroupOverviewItemDelegate implements AdapterDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflated with the parent for its layout params but not attached; the RecyclerView
        // attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_group_card_item, parent, false);
        return new GroupOverviewItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem listItem) {
        final GroupOverviewItemViewHolder viewHolder = (GroupOverviewItemViewHolder) holder;
        // The item is kept on the holder and read by the listener at tap time, so a recycled
        // holder publishes its current item.
        viewHolder.item = (GroupOverviewItem) listItem;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overview screen opens the group's detail (OpenGroupDetailAction).
                GroupOverviewEvents.publish(viewHolder.item);
            }
        });
        ImageView image = viewHolder.itemView.findViewById(R.id.image);
        // TextUtils.isEmpty is true for null and for an empty string, so both show the placeholder
        // without starting a load.
        if (TextUtils.isEmpty(viewHolder.item.avatarUrl)) {
            image.setImageResource(R.drawable.placeholder_group);
        } else {
            // A failed load falls back to the same placeholder, and centerCrop fills the image
            // view.
            viewHolder.imageLoader.loadThumbnail(viewHolder.item.avatarUrl, ThumbnailSize.GROUP_CARD_485_485)
                    .centerCrop().errorResource(R.drawable.placeholder_group).into(image);
        }
        ((TextView) viewHolder.itemView.findViewById(R.id.title)).setText(viewHolder.item.name);
    }
}
