/*
 * A RecyclerView adapter despite its name. show swaps in the choices, the selected key and the tap
 * listener, then redraws every row. Each row is bound to its own filter with the shared key and
 * listener.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilter;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Lists the equipment choices of the filter screen and reports the one tapped.
 */
public final class FilterEquipmentViewHolder extends RecyclerView.Adapter<FilterEquipmentItemViewHolder> {

    public interface OnFilterSelectedListener {
        void onFilterSelected(EquipmentFilter filter);
    }

    /**
     * Starts empty, so no rows appear before show is called. show keeps the caller's list itself,
     * not a copy.
     */
    private List<EquipmentFilter> filters = new ArrayList<>();
    private String selectedKey;
    /**
     * Set together with filters in show, so every row that exists is bound with it.
     */
    private OnFilterSelectedListener listener;

    public final void show(List<EquipmentFilter> filters, String selectedKey, OnFilterSelectedListener listener) {
        this.filters = filters;
        this.selectedKey = selectedKey;
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public FilterEquipmentItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterEquipmentItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_filter_equipment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterEquipmentItemViewHolder holder, int position) {
        holder.bind(filters.get(position), selectedKey, listener);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }
}
