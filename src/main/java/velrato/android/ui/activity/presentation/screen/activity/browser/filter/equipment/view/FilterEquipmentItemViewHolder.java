/*
 * Row of the equipment list. The constructor injects its presenter, and bind displays the filter
 * through it and installs a click listener that reports this row's filter. The listener is
 * replaced on every bind, so a recycled row always reports the filter it currently shows.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.FilterEquipmentPresenter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilter;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Row of the equipment filter list.
 */
public final class FilterEquipmentItemViewHolder extends RecyclerView.ViewHolder {
    public FilterEquipmentPresenter presenter;

    public FilterEquipmentItemViewHolder(View itemView) {
        super(itemView);
        ActivityComponentFactory.createViewComponent(itemView).inject(this);
    }

    public final void bind(final EquipmentFilter filter, String selectedKey, final FilterEquipmentViewHolder.OnFilterSelectedListener listener) {
        // The row layout must contain a CheckedTextView with the id equipment_name for this cast
        // to hold.
        presenter.bind((CheckedTextView) itemView.findViewById(R.id.equipment_name), filter, selectedKey);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFilterSelected(filter);
            }
        });
    }
}
