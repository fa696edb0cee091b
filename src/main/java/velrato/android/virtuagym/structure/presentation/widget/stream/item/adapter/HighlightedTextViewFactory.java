/*
 * Supplies the adapter delegate for highlighted stream items, which show the social update's
 * caption as one text block inside the shared base stream-item layout. createViewHolder wraps the
 * inflated base layout in a HighlightedTextViewHolder, and bindViewHolder casts and forwards. Each
 * bind inflates new highlighted content and writes the caption into it.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.item.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.stream.item.StreamItemViewHolder;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

import kotlin.jvm.internal.Intrinsics;

public final class HighlightedTextViewFactory implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = RxUtils.inflate(viewGroup, R.layout.view_holder_stream_item_base);
        return new HighlightedTextViewHolder(inflate);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        ((HighlightedTextViewHolder) viewHolder).bindStreamItem((StreamItem) listItem);
    }

    public final class HighlightedTextViewHolder extends StreamItemViewHolder {
        public HighlightedTextViewHolder(View view) {
            super(view);
        }

        @Override
        public final void bindStreamItem(StreamItem streamItem) {
            Intrinsics.checkParameterIsNotNull(streamItem, "streamItem");
            super.bindStreamItem(streamItem);
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) itemView, "itemView");
            // Unlike the detail holder, this bind does not reset content padding before swapping
            // in the new layout.
            View inflate = View.inflate(itemView.getContext(), R.layout.widget_highlighted_text_view, null);
            Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "contenView");
            setContent(inflate);
            View itemView2 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) itemView2, "itemView");
            // The caption view is found through itemView, which works only after setContent has
            // put the new layout under it.
            TextView textView = (TextView) itemView2.findViewById(R.id.highlighted_text);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "itemView.highlighted_text");
            textView.setText(getStreamItem().getSocialUpdate().caption);
        }
    }
}
