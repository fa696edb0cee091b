/*
 * Sets the row's text to the filter's name and checks the row only when the filter's key equals
 * selectedKey. A null selectedKey leaves every row unchecked, since equals(null) is false.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment;

import android.widget.CheckedTextView;

import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilter;

/**
 * Shows one equipment choice in its row, checked when it is the current filter.
 */
public final class FilterEquipmentPresenter {

    public final void bind(CheckedTextView view, EquipmentFilter filter, String selectedKey) {
        view.setText(filter.name);
        view.setChecked(filter.key.equals(selectedKey));
    }
}
