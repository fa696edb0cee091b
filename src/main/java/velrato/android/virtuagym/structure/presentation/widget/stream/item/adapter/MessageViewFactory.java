/*
 * Supplies the adapter delegate for plain message rows. It inflates a message layout and sets its
 * text from the string resource id carried by a StreamItemKey. The holder has no logic of its own,
 * so bindViewHolder casts both arguments and writes the text directly.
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
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItemKey;

import kotlin.jvm.internal.Intrinsics;

public final class MessageViewFactory implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = RxUtils.inflate(viewGroup, R.layout.view_holder_stream_item_message);
        return new MessageViewHolder(inflate);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        StreamItemKey streamItemKey = (StreamItemKey) listItem;
        Intrinsics.checkParameterIsNotNull(streamItemKey, "item");
        View view = messageViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "itemView");
        ((TextView) view.findViewById(R.id.message)).setText(streamItemKey.textResId);
    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        public MessageViewHolder(View view) {
            super(view);
        }
    }
}
