/*
 * Packs the chosen EquipmentFilter's key and name into an otherwise empty Intent under two fixed
 * extra names. FilterEquipmentActivity passes this Intent to setResult, so whoever reads the
 * result must use the same names.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment;

import android.content.Intent;

import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilter;

/**
 * Builds the result the activity browser reads back from the equipment filter.
 */
public final class FilterEquipmentHelper {

    public final Intent createResult(EquipmentFilter filter) {
        Intent intent = new Intent();
        intent.putExtra("result_data_equipment_key", filter.key);
        intent.putExtra("result_data_equipment_name", filter.name);
        return intent;
    }
}
