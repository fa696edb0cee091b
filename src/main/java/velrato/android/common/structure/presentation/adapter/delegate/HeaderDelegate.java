/*
 * Inflates the sub-header layout and writes a SubHeaderItem's title into it. It keeps no state, so
 * one instance can serve every header row.
 */
package velrato.android.common.structure.presentation.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.adapter.item.SubHeaderItem;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Shows a SubHeaderItem as a section title row.
 */
public final class HeaderDelegate implements AdapterDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Passing the parent gives the row its layout params; false leaves attaching the row to
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_sub_header, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        TextView title = holder.itemView.findViewById(R.id.title);
        // Only SubHeaderItem may reach this delegate; any other item class throws
        // ClassCastException at this cast.
        title.setText(((SubHeaderItem) item).titleResId);
    }
}
