/*
 * Creates and binds the group detail header row: createViewHolder inflates the header layout into
 * a GroupDetailHeaderItemViewHolder, and bindViewHolder hands a GroupDetailItem to that holder.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupDetailItem;

public final class GroupDetailHeaderDelegate implements AdapterDelegate {

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new GroupDetailHeaderItemViewHolder(RxUtils.inflate(parent, R.layout.view_holder_group_header));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem item) {
        ((GroupDetailHeaderItemViewHolder)viewHolder).bind((GroupDetailItem)item);
    }
}
