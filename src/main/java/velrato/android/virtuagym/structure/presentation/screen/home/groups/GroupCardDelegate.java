/*
 * Binds one group card in the nested horizontal list: a square image, a title, and a click that
 * opens that group's detail screen. The holder gets an ImageLoader and a Navigator by injection
 * when it is created. bindViewHolder stores the GroupItem on the holder before wiring the view.
 * The image is loaded as a center-cropped thumbnail when the item has an avatar; otherwise the
 * placeholder drawable is set directly.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.groups;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ImageRequestBuilder;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.groups.model.GroupItem;
import velrato.android.virtuagym.ui.widgets.SquareImageView;

public final class GroupCardDelegate implements AdapterDelegate {

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = RxUtils.inflate(viewGroup, R.layout.view_holder_group_card_item);

        return new GroupCardViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder1, ListItem listItem) {
        final GroupCardViewHolder viewHolder = (GroupCardViewHolder) viewHolder1;
        // The cast assumes only GroupItem rows are routed here; any other item throws
        // ClassCastException.
        GroupItem item = (GroupItem) listItem;

        // Stored on the holder because the click listener reads the item at click time through
        // getItem. After a rebind, a click opens the group now shown, not one captured earlier.
        viewHolder.item = item;

        viewHolder.itemView.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Navigator navigator = viewHolder.navigator;
                navigator.openGroupDetail(GroupCardViewHolder.getItem(viewHolder).groupId);
            }
        });

        String avatar = viewHolder.item.avatar;
        // TextUtils.isEmpty is true for both null and an empty string, so either case takes the
        // placeholder branch.
        boolean hasAvatar = !TextUtils.isEmpty(avatar);
        if (hasAvatar) {
            ImageLoader imageLoader = viewHolder.imageLoader;
            // Requests the GROUP_CARD_485_485 thumbnail, center-cropped, with placeholder_group
            // shown if loading fails.
            ImageRequestBuilder cropContentDescription = imageLoader.loadThumbnail(avatar, ThumbnailSize.GROUP_CARD_485_485).centerCrop().errorResource(R.drawable.placeholder_group);
            SquareImageView squareImageView = viewHolder.itemView.findViewById(R.id.image);
            cropContentDescription.into(squareImageView);
        } else {
            // Setting the placeholder here also replaces any image left on a recycled view by the
            // group it showed before.
            SquareImageView squareImageView = viewHolder.itemView.findViewById(R.id.image);
            Context context = viewHolder.itemView.getContext();
            squareImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.placeholder_group));
        }

        TextView textView = viewHolder.itemView.findViewById(R.id.title);
        String name = viewHolder.item.name;
        textView.setText(name);
    }

    public static final class GroupCardViewHolder extends RecyclerView.ViewHolder {
         /**
          * Item of the latest bind, read by the click listener.
          */
         GroupItem item;
         @Inject
         public ImageLoader imageLoader;
         @Inject
         public Navigator navigator;

        public GroupCardViewHolder(View itemView) {
            super(itemView);

            // Fills imageLoader and navigator before bindViewHolder uses them.
            ComponentFactory.createViewComponent(itemView).inject(this);
        }

        /**
         * Static accessor the click listener uses to read the holder's current item.
         */
        public static final GroupItem getItem(GroupCardViewHolder viewHolder) {
            return viewHolder.item;
        }
    }
}
