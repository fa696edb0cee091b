/*
 * Supplies the adapter delegate for detail stream items inside the shared base stream-item layout.
 * createViewHolder inflates that layout once per holder and wraps it in a DetailViewHolder.
 * bindViewHolder casts the holder and list item and hands the item over. On every bind the holder
 * replaces its content with a detail block showing a thumbnail, a title and a caption from the
 * item's social update.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.item.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.image.picasso.ImageRequestBuilder;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.stream.item.StreamItemViewHolder;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

import kotlin.jvm.internal.Intrinsics;

public final class DetailViewFactory implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = RxUtils.inflate(viewGroup, R.layout.view_holder_stream_item_base);
        return new DetailViewHolder(inflate);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        ((DetailViewHolder) viewHolder).bindStreamItem((StreamItem) listItem);
    }

    public final class DetailViewHolder extends StreamItemViewHolder {
        private final View view;

        public DetailViewHolder(View view) {
            super(view);
            this.view = view;
        }

        @Override
        public final void bindStreamItem(StreamItem streamItem) {
            Intrinsics.checkParameterIsNotNull(streamItem, "streamItem");
            // The base class bind runs before the content is replaced, and the values below are
            // read through getStreamItem() rather than from the parameter.
            super.bindStreamItem(streamItem);
            resetContentPadding();
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) itemView, "itemView");
            // A new detail layout is inflated with no parent on each bind, so setContent receives
            // fresh views instead of the previous item's ones.
            View inflate = View.inflate(itemView.getContext(), R.layout.widget_stream_detail_view, null);
            Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "contentView");
            setContent(inflate);
            // The thumbnail comes from the update's link URL at the 220 by 220 detail size,
            // center-cropped to fill the image view.
            ImageRequestBuilder centerCrop = getImageLoader().loadThumbnail(getStreamItem().getSocialUpdate().linkUrl, ThumbnailSize.STREAM_ITEM_DETAIL_THUMB_220_220).centerCrop();
            View itemView2 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) itemView2, "itemView");
            // Lookups go through itemView, so they find these ids only once setContent has placed
            // the inflated content inside it.
            centerCrop.into((ImageView) itemView2.findViewById(R.id.detail_image));
            View itemView3 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) itemView3, "itemView");
            TextView textView = (TextView) itemView3.findViewById(R.id.detail_title);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "itemView.detail_title");
            textView.setText(getStreamItem().getSocialUpdate().title);
            View itemView4 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) itemView4, "itemView");
            TextView textView2 = (TextView) itemView4.findViewById(R.id.detail_text);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "itemView.detail_text");
            textView2.setText(getStreamItem().getSocialUpdate().caption);
        }
    }
}
