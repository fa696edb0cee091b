/*
 * Shows a list of equipment filter options, each row a label beside a checkbox, and writes the
 * user's choices straight back into the WorkoutFilterItem objects in the list. A new
 * EquipmentViewHolder is made for each inflated row, and onBindViewHolder wires it to one item by
 * position. Tapping anywhere on the row flips the checkbox, and the checkbox's change listener
 * then copies the new state into the item's selected flag, so reading items afterwards gives the
 * current selection.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.data.WorkoutFilterItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EquipmentFilterAdapter extends RecyclerView.Adapter {
    /**
     * Items shown by the adapter, in display order; positions passed to onBindViewHolder index
     * straight into this list.
     */
    List<WorkoutFilterItem> items = (List) new ArrayList();

    public EquipmentFilterAdapter() {
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final EquipmentViewHolder holder = (EquipmentViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        final WorkoutFilterItem baseSummary = this.items.get(position);
        Intrinsics.checkParameterIsNotNull(baseSummary, "item");
        // Set before the listeners are attached, because a recycled holder's change listener reads
        // the item back through this field.
        holder.item = baseSummary;
        ((RelativeLayout) holder.itemView.findViewById(R.id.root)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BrandAwareCheckBox brandAwareCheckBox = (BrandAwareCheckBox)
                        holder.itemView.findViewById(R.id.check_box);
                Intrinsics.checkExpressionValueIsNotNull(brandAwareCheckBox, "itemView.check_box");
                BrandAwareCheckBox brandAwareCheckBox2 = (BrandAwareCheckBox)
                        holder.itemView.findViewById(R.id.check_box);
                Intrinsics.checkExpressionValueIsNotNull(brandAwareCheckBox2, "itemView.check_box");
                // Flips the checkbox from its current state, for example unchecked to checked;
                // setChecked then fires the change listener below, which records the new state in
                // the item.
                brandAwareCheckBox.setChecked(!brandAwareCheckBox2.isChecked());
            }
        });
        TextView textView = (TextView) holder.itemView.findViewById(R.id.label);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.label");
        textView.setText((CharSequence) baseSummary.name);
        ((BrandAwareCheckBox) holder.itemView.findViewById(R.id.check_box)).setOnCheckedChangeListener(null);
        BrandAwareCheckBox brandAwareCheckBox = (BrandAwareCheckBox) holder.itemView.findViewById(R.id.check_box);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareCheckBox, "itemView.check_box");
        brandAwareCheckBox.setChecked(baseSummary.selected);
        ((BrandAwareCheckBox) holder.itemView.findViewById(R.id.check_box)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the holder's current item rather than the captured one, so the flag lands
                // on whichever item the row shows at the time of the change.
                WorkoutFilterItem baseSummary = EquipmentViewHolder.getItem(holder);
                baseSummary.selected = isChecked;
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Inflated with attachToRoot false, since RecyclerView adds the row view to the parent
        // itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_workout_filter_equipment_list_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "itemView");
        return new EquipmentViewHolder(inflate);
    }
}
