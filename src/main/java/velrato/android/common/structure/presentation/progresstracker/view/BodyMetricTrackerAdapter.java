/*
 * Shows every body metric definition as a row with a checkbox, ticked when the metric's name is in
 * selectedKeys, and reports each tick change to an optional OnMetricCheckedListener. The owner
 * replaces metrics and selectedKeys and then notifies the adapter. Both start as empty
 * collections, so the list can bind and show no rows before any data arrives.
 */
package velrato.android.common.structure.presentation.progresstracker.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.library.resources.R;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class BodyMetricTrackerAdapter extends RecyclerView.Adapter {

    List<BodyMetricDefinition> metrics = Collections.emptyList();
    Set<String> selectedKeys = Collections.emptySet();
    OnMetricCheckedListener listener;

    public ActivityCounter settings;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.body_metric_tracker_item, parent, false);
        return new ItemViewHolder(view);
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView proIcon;
        CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.proIcon = (ImageView) itemView.findViewById(R.id.pro_icon);
            this.nameView = (TextView) itemView.findViewById(R.id.bodymetric_name);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final BodyMetricDefinition metric = metrics.get(position);
        holder.nameView.setText(metric.title);
        holder.proIcon.setVisibility(metric.isEditable ? View.VISIBLE : View.INVISIBLE);
        // The old listener is detached before the checked state is restored, so reusing a recycled
        // holder reports no change, either for the metric it showed before or for this one.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedKeys.contains(metric.name));
        // Without a listener the checkbox still toggles, but nothing is reported.
        if (listener != null) {
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listener.onCheckChanged(metric, isChecked);
                }
            });
        }
        // Tapping anywhere on the row toggles the checkbox, and that goes through the same change
        // listener as a tap on the box itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            }
        });
    }

    @Override
    public final int getItemCount() {
        return metrics.size();
    }

    interface OnMetricCheckedListener {
        void onCheckChanged(BodyMetricDefinition metric, boolean checked);
    }
}
